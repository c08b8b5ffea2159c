/*
 * Holds the VIP page state and replaces either its content list or its VIP data through Mavericks
 * setState reducers.
 */
package com.health.yanhe.vip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import vip.VipContent
import vip.VipData
import vip.MineVipState

class MineVipViewModel(initState: MineVipState) : MavericksViewModel<MineVipState>(initState) {
    fun updateVipContent(list: List<VipContent>) = setState {
        copy(list = list)
    }

    fun updateVipInfo(vipData: VipData) = setState {
        copy(vipData = vipData)
    }
}
