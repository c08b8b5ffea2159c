/*
 * Supplies a state reducer: given a HealthState, it returns a copy whose promotion list is
 * replaced by the list captured at construction.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.module.response.PromotionListRespItem
import kotlin.jvm.functions.Function1

internal class UpdatePromotionListState(val list: List<PromotionListRespItem>) : Function1<HealthState, HealthState> {
    override fun invoke(state: HealthState): HealthState {
        return state.copy(promotionList = list)
    }
}
