package com.health.yanhe.breath

import com.health.yanhe.bpvip.VipDataHelper

/**
 * Opens the VIP limit dialog. It keeps no state, so a single object is used.
 */
internal object ShowVipLimitAction : Function0<Unit> {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
