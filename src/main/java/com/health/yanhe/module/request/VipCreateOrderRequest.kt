/*
 * Carries one product_id integer that defaults to zero when not supplied.
 */
package com.health.yanhe.module.request

data class VipCreateOrderRequest(
    val product_id: Int = 0,
)
