package com.health.yanhe.breath

import com.health.yanhe.bpvip.VipDataHelper

/**
 * Opens the VIP limit dialog.
 */
internal object ShowVipLimitAction : () -> Unit {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
