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
     * The given vipState becomes the level, replacing any earlier level.
     */
    fun updateVipState(vipState: VipState) = setState {
        copy(level = vipState)
    }
}
