/*
 * Reducer that returns a copy of an AlarmState with connectState set to the captured connection
 * state.
 */
package com.health.yanhe.alarm2

import alarm.AlarmState
import com.health.yanhe.base2.device.YheConnectionState

class AlarmViewModelUpdateConnectStateLambda(private val connectState: YheConnectionState) : Function1<AlarmState, AlarmState> {
    override fun invoke(it: AlarmState) = it.copy(connectState = connectState)
}
