package com.health.yanhe.pressure.train.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import state.PressureTrainState

class PressureTrainViewModel(
    initState: PressureTrainState
) : MavericksViewModel<PressureTrainState>(initState) {


    /**
     * Builds a fresh state instead of copying, so every field except state and time goes back to
     * its default.
     */
    fun setTrainTime(time: Int) = setState {
        PressureTrainState(state = TRAIN_STATE.SETTIME, time = time)
    }

    fun setStartTrain() = setState {
        copy(state = TRAIN_STATE.START)
    }

    //结束训练
    fun setFinishTrain() = setState {
        copy(state = TRAIN_STATE.FINISH)
    }

    /**
     * Acts as a toggle: from INIT it moves to PREPARE, and from any other state, START included,
     * it returns to INIT.
     */
    fun startTrain() = withState { state ->
        when (state.state) {
            TRAIN_STATE.INIT -> setState {
                copy(state = TRAIN_STATE.PREPARE)
            }
            else -> {
                setState {
                    copy(state = TRAIN_STATE.INIT)
                }
            }
        }
    }

    /**
     * Only START and PREPARE lead to FINISH. Any other state is left unchanged.
     */
    fun stopTrain() = withState { state ->
        when (state.state) {
            TRAIN_STATE.START -> {
                setFinishTrain()
            }
            TRAIN_STATE.PREPARE -> {
                setFinishTrain()
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
