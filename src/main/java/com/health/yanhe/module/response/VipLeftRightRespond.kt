package com.health.yanhe.module.response

/**
 * data defaults to an empty Data, so it is never null.
 */
data class VipLeftRightRespond(
    val data: Data = Data()
) {
    /**
     * Remaining and total counts of each ask channel the VIP grants.
     */
    data class Data(
        val textRemain: Int = 0,
        val textTotal: Int = 0,
        val mobileRemain: Int = 0,
        val mobileTotal: Int = 0,
        val videoRemain: Int = 0,
        val videoTotal: Int = 0
    )
}
