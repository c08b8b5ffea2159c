package promotion

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.module.response.MyPromotionListRespItemItem

data class MyPromotionState(val myList: List<MyPromotionListRespItemItem> = emptyList()) : MavericksState

/** State of the My promotions screen: the list last loaded from the server. */
class MyPromotionViewModel(initialState: MyPromotionState) : MavericksViewModel<MyPromotionState>(initialState) {
    fun updateMyList(list: List<MyPromotionListRespItemItem>) {
        setState { copy(myList = list) }
    }
}
