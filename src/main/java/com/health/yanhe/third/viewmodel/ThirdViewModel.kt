package com.health.yanhe.third.viewmodel

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.google.gson.Gson
import com.health.yanhe.module.response.VipFreeItem
import com.zhpan.idea.net.module.BasicResponse

/** The membership card's input: the VIP level ([title]) and the free VIP cards ([content]). */
data class FreeVipContent(val title: Int = 0, val content: List<VipFreeItem> = emptyList())

/** The services tab's state. */
data class ThirdState(val freeVipItem: FreeVipContent = FreeVipContent()) : MavericksState

/** The services tab's view model: holds the free VIP cards that the membership card shows. */
class ThirdViewModel(initialState: ThirdState) : MavericksViewModel<ThirdState>(initialState) {

    /** The cards of an answer of getThirdInfo; a failed answer leaves the state as it is. */
    fun updateList(response: BasicResponse) {
        if (!response.isSuccess || response.data == null) return
        updateList(Gson().fromJson(response.data, Array<VipFreeItem>::class.java).toList())
    }

    fun updateList(list: List<VipFreeItem>) = setState { copy(freeVipItem = freeVipItem.copy(content = list)) }
}
