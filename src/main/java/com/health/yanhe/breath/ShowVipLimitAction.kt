package com.health.yanhe.breath

import com.health.yanhe.bpvip.VipDataHelper

/**
 * Opens the VIP limit dialog. It keeps no state, so one shared object serves every caller.
 */
object ShowVipLimitAction : () -> Unit {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
