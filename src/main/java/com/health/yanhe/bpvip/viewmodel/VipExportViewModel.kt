/*
 * Mavericks view model for the vip export screen, holding the item list, email flag, switch keys
 * and a time value.
 */
package com.health.yanhe.bpvip.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import state.VipExportItem
import state.VipExportState

class VipExportViewModel(initialState: VipExportState) : MavericksViewModel<VipExportState>(initialState) {
    fun undateList(list: List<VipExportItem>) {
        setState { copy(list = list) }
    }

    fun updateHasEmail(hasEmail: Boolean) {
        setState { copy(hasEmail = hasEmail) }
    }

    fun updateSelectItem(key: String) {
        setState {
            // Rebuilds every item so that only items whose key equals the argument are selected. A
            // key that matches none deselects them all.
            val clone = list.map {
                VipExportItem(it.id, it.key, it.title, it.key == key)
            }

            copy(list = clone)
        }
    }

    fun updateSwitchList(list: List<String>?) {
        setState { copy(switchList = list) }
    }
    fun updateTime(s: Long) {
        setState { copy(time = s) }
    }
}
