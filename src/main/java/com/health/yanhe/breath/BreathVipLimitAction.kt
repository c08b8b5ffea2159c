/*
 * A stateless singleton callback that shows the VIP limit dialog when invoked.
 */
package com.health.yanhe.breath

import com.health.yanhe.bpvip.VipDataHelper

object BreathVipLimitAction : () -> Unit {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
