/*
 * Stateless callable that opens the VIP limit dialog through VipDataHelper.
 */
package com.health.yanhe.sleep2

import com.health.yanhe.bpvip.VipDataHelper

object ShowVipLimitAction : () -> Unit {

    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }

}
