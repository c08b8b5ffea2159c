package com.health.yanhe.third.viewmodel

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.google.gson.Gson
import com.health.yanhe.module.response.VipFreeItem
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.module.BasicResponse

/** The membership card's input: the VIP level ([title]) and the free VIP cards ([content]). */
data class FreeVipContent(val title: Int = 0, val content: List<VipFreeItem> = emptyList())

/** The services tab's state. */
data class ThirdState(val freeVipItem: FreeVipContent = FreeVipContent()) : MavericksState

/**
 * The services tab's view model: holds the signed-in member's VIP level (its current VIP's id, as the
 * user info or a redeemed VIP code last gave it; 0 signed out or without VIP) and the free VIP cards
 * that the membership card shows.
 */
class ThirdViewModel(initialState: ThirdState) : MavericksViewModel<ThirdState>(initialState) {

    /** The cards of an answer of getThirdInfo; a failed answer leaves the state as it is. */
    fun updateList(response: BasicResponse) {
        if (!response.isSuccess || response.data == null) return
        updateList(Gson().fromJson(response.data, Array<VipFreeItem>::class.java).toList())
    }

    fun updateList(list: List<VipFreeItem>) {
        val level = if (UserHelper.isLogin()) (UserHelper.currentVipView ?: UserHelper.currentUser?.currentVipView)?.id ?: 0 else 0
        setState { copy(freeVipItem = FreeVipContent(level, list)) }
    }
}
