package com.health.yanhe.module.response

import com.health.yanhe.module.bean.CurrentVipView

/** The user's current VIP, the free VIP cards to claim and the ask channels left, read together. */
data class CurrentVipAndFreeAndRight(
    val currentVipView: CurrentVipView,
    val freeVipList: List<VipFreeItem>,
    val right: VipLeftRightRespond
)
