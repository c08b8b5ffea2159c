/*
 * Holds order_id, transaction_mode and wechat_code, and each of the three has a default.
 */
package com.health.yanhe.module.request

data class VipPayOrderRequest(
    val order_id: Int = 0,
    val transaction_mode: Int = 0,
    val wechat_code:String = "",
)
