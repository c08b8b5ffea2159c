/*
 * Mavericks view model for the VIP center screen that holds the user's profile and VIP status.
 */
package com.health.yanhe.bpvip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import vipstate.VipCenterState

class VipCenterViewModel(initialState: VipCenterState) : MavericksViewModel<VipCenterState>(initialState) {


    fun updateUserInfo(sex: String?, headUrl: String?, name: String?, hasVip: Boolean) {
        // All four fields are written in one reducer call.
        setState {
            copy(
                sex = sex,
                headUrl = headUrl,
                name = name,
                hasVip = hasVip
            )
        }
    }
}
