/*
 * Takes the confirmed picker value, which must be a Long in milliseconds, logs it as HH:mm and
 * stores it in the view model.
 */
package com.health.yanhe.alarm2

import logging.Logger3

internal class TimePickedAction constructor(private val host: AddAlarmActivity2) : ((Any?) -> Unit) {
    override fun invoke(Time: Any?) {
        Time as Long
        Logger3.get(host.logTag()).log("select time $Time ${AddAlarmActivity2.formatTime(host, Time)}")
        host.vm.setTime(Time)
    }
}
