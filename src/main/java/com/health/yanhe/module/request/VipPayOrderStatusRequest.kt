/*
 * Wraps a single order_id integer that defaults to zero when omitted.
 */
package com.health.yanhe.module.request

data class VipPayOrderStatusRequest(
    val order_id: Int = 0
)
