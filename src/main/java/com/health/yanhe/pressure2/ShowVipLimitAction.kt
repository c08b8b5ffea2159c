/*
 * Stateless singleton callable that opens the VIP limit dialog from VipDataHelper each time it is
 * invoked.
 */
package com.health.yanhe.pressure2

import com.health.yanhe.bpvip.VipDataHelper

object ShowVipLimitAction : () -> Unit {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
