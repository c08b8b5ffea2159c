package com.health.yanhe.module.response

/**
 * Neither field has a default, so both must always be supplied.
 */
data class VipPayRespond(
    val pay_info: PayInfo,
    val transaction_mode: Int
) {
    /**
     * Where the payment is made.
     */
    data class PayInfo(
        val alipay_url: String = ""
    )
}
