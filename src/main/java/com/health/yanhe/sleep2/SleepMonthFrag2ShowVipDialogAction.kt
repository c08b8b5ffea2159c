/*
 * A stateless singleton Function0 whose invoke only shows the VIP limit dialog through
 * VipDataHelper.
 */
package com.health.yanhe.sleep2

import com.health.yanhe.bpvip.VipDataHelper

object SleepMonthFrag2ShowVipDialogAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() = VipDataHelper.showVipLimitDialog()
}
