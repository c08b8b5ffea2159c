package com.health.yanhe.mine.feedback

import com.airbnb.mvrx.MavericksViewModel
import wa.FeedBackState

class FeedBackViewModel(initialState: FeedBackState) : MavericksViewModel<FeedBackState>(initialState) {
    /**
     * Replaces only category; PrItemBinder highlights a chip for 0, 1, 2 or 3.
     */
    fun updateCategory(type: Int) {
        setState {
            copy(category = type)
        }
    }

}
