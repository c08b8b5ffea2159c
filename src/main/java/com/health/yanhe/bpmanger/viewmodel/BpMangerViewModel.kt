/*
 * Keeps the blood pressure screen's BpViewState in a Mavericks view model. Each method swaps one
 * nested part through a setState reducer that copies the state and that sub-object, leaving other
 * fields as they were.
 */
package com.health.yanhe.bpmanger.viewmodel

import bpitem.BloodPressureItem
import bpstate.BpViewState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bpmanger.control.BPTaskState
import com.health.yanhe.module.response.Task

class BpMangerViewModel(
    initState: BpViewState
) : MavericksViewModel<BpViewState>(
    initState
) {

    /**
     * Both states are always replaced together, so a caller changing one side must pass the
     * current value for the other.
     */
    fun updateBpPlan(wakeState: BPTaskState, sleepState: BPTaskState) {
        setState {
            copy(bpPlan = bpPlan.copy(wakeState = wakeState, sleepState = sleepState))
        }
    }

    fun updateBpData(bpItems: List<BloodPressureItem>, bottomTextList: List<String>) {
        setState {
            copy(bpData = bpData.copy(listData = bpItems, listMsg = bottomTextList))
        }
    }

    /**
     * Stores the callback in state next to the task set by updateBpPlanConfig.
     */
    fun updateBpPlanNotifyAcion(action: (Boolean) -> Unit) {
        setState {
            copy(
                notifyItem = notifyItem.copy(action = action)
            )
        }
    }

    fun updateBpPlanConfig(task: Task?) {
        setState {
            copy(
                notifyItem = notifyItem.copy(task = task)
            )
        }
    }

    fun updateBpTarget(high: Int, low: Int) {
        setState {
            copy(bpData = bpData.copy(low = low, high = high))
        }
    }

}
