/*
 * Stateless callback object that calls VipDataHelper.showVipLimitDialog.
 */
package com.health.yanhe.heat2

import com.health.yanhe.bpvip.VipDataHelper

internal object VipLimitDialogAction : () -> Unit {
    override fun invoke() {
        VipDataHelper.showVipLimitDialog()
    }
}
