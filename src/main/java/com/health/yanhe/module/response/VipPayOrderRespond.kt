/*
 * Carries order_id and is_empower integers, each defaulting to zero when unset.
 */
package com.health.yanhe.module.response

data class VipPayOrderRespond(
    val order_id:Int = 0,
    val is_empower: Int = 0
)
