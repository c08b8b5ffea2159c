package com.health.yanhe.heat2

import app.heat.detail.KcalDetailState

/**
 * A reducer that sets only the show-more flag.
 */
class KcalDetailShowMoreUpdate(
    private val more:Boolean
) : (KcalDetailState) -> KcalDetailState{
    override fun invoke(state: KcalDetailState): KcalDetailState {
        return state.copy(showMore = more)
    }
}
