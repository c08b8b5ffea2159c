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

    /** Starts the 3-second count-down before training; the start and train-again button. */
    fun startReadyCountDown() = setState {
        copy(state = TRAIN_STATE.COUNT_DOWN)
    }

    fun startTrain() = setState {
        copy(state = TRAIN_STATE.TRAINING)
    }

    //结束训练
    fun finishTrain() = setState {
        copy(state = TRAIN_STATE.FINISHED)
    }

    /**
     * Only COUNT_DOWN and TRAINING lead to FINISHED. Any other state is left unchanged.
     */
    fun stopTrain() = withState { state ->
        when (state.state) {
            TRAIN_STATE.TRAINING -> {
                finishTrain()
            }
            TRAIN_STATE.COUNT_DOWN -> {
                finishTrain()
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }
}
