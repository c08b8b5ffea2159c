/*
 * Wraps a single Float nheight value, which is zero unless set.
 */
package com.health.yanhe.module.request

data class HeightRequest(
    val nheight: Float = 0F
)
