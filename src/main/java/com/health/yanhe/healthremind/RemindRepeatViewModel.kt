/*
 * Holds the repeat items. updateList replaces the whole list through a Mavericks setState reducer,
 * and the activity redraws on that change.
 */
package com.health.yanhe.healthremind

import com.airbnb.mvrx.MavericksViewModel
import settings.RepeatItem
import remind.RepeatState

class RemindRepeatViewModel(initialState: RepeatState) :
    MavericksViewModel<RepeatState>(initialState) {

    fun updateList(list: List<RepeatItem>) {
        setState {
            copy(list = list)
        }
    }

}
