package com.health.yanhe.breath

import com.health.yanhe.bpvip.VipDataHelper

/**
 * Stateless, so one shared instance serves every caller.
 */
object ShowVipLimitAction: Function0<Unit> {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
