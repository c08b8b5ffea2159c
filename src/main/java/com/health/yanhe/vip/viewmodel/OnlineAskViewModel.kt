package com.health.yanhe.vip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import vip.OnlineAskState
import vip.VipContent
import vip.VipState

class OnlineAskViewModel(initState: OnlineAskState) : MavericksViewModel<OnlineAskState>(initState) {
    fun updateVipContent(list: List<VipContent>) = setState {
        copy(list = list)
    }

    /**
     * A null vipState is stored as the level, replacing any earlier level.
     */
    fun updateVipState(vipState: VipState?) = setState {
        copy(level = vipState)
    }
}
