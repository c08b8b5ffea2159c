/*
 * Reducer that returns a copy of an AlarmState with alarmList set to the captured Async value.
 */
package com.health.yanhe.alarm2

import alarm.AlarmState
import alarm.AlarmViewHomeBean
import com.airbnb.mvrx.Async

class AlarmViewModelUpdateAlarmStateLambda(private val alarmList: Async<List<AlarmViewHomeBean>>) : Function1<AlarmState, AlarmState> {
    override fun invoke(it: AlarmState) = it.copy(alarmList = alarmList)
}
