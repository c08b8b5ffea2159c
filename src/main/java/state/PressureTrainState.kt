package state

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.pressure.train.viewmodel.TRAIN_STATE

/**
 * State of the stress-training screen. [time] is the picker value; a session lasts time + 1 minutes,
 * and it starts at the picker's first value, 1.
 */
data class PressureTrainState(
    val state: TRAIN_STATE = TRAIN_STATE.PREPARE,
    val time: Int = 1
) : MavericksState
