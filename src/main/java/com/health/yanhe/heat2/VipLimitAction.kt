/*
 * Opens the VIP limit dialog whenever invoked; holds no state.
 */
package com.health.yanhe.heat2

import com.health.yanhe.bpvip.VipDataHelper

object VipLimitAction : Function0<Unit> {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
