/*
 * Shows the VIP limit dialog through VipDataHelper, holding no state itself.
 */
package com.health.yanhe.bloodpressure

import com.health.yanhe.bpvip.VipDataHelper

internal object ShowVipLimitAction : () -> Unit {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
