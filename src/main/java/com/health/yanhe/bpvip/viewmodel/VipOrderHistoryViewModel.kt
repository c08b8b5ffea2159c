/*
 * Mavericks view model for vip order history, holding the record list and the user's profile and
 * vip status.
 */
package com.health.yanhe.bpvip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.net.api.respond.VipRecordBean
import state.VipCardData

class VipOrderHistoryViewModel(initialState: VipCardData) :
    MavericksViewModel<VipCardData>(initialState) {

    fun updateList(list: List<VipRecordBean>?) {
        setState {
            copy(
                list = list
            )
        }
    }

    /**
     * All five profile fields change in one setState call, which yields a single new state rather
     * than several.
     */
    fun updateUserInfo(sex: String?, headUrl: String?, name: String?, hasVip: Boolean, vipId: Int) {
        setState {
            copy(
                sex = sex, headUrl = headUrl, name = name, vipId = vipId, hasVip = hasVip
            )
        }
    }
}
