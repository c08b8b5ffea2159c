package com.health.yanhe.bloodpressure

import com.health.yanhe.bpvip.VipDataHelper

/** A tap on the blood-pressure pages' VIP limit: offers the membership (the limit dialog). */
class BpDayVipLimitAction : () -> Unit {
    override fun invoke() = VipDataHelper.showVipLimitDialog()
}
