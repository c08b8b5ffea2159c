/*
 * Holds nweight as a Float and weightTs as a Long, both defaulting to zero.
 */
package com.health.yanhe.module.request

data class WeightRequest(
    val nweight: Float = 0f,
    val weightTs: Long = 0
)
