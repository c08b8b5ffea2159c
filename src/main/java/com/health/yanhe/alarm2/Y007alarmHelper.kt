/*
 * Removes alarms from a device's stored settings by key, then passes the updated settings to
 * DeviceSettingsMgr.b and DeviceCommandSender. The keys are logged before and after removal, and
 * getTimeKey builds the string those logs print.
 */
package com.health.yanhe.alarm2

import alarm.KeyMatchPredicate
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings
import device.DeviceCommandSender
import log.Logger

object Y007alarmHelper {

    fun delAlarm(mac: String, key: String){
        val settings = DeviceSettingsMgr.a(mac)
        Logger.tag("delAlarm").log("del index $key")
        Logger.tag("delAlarm").log(
                "etting.alarms "+
                    (settings.alarms.joinToString(transform = { "time = ${it.getTimeKey()}" })))
        // removeIf drops every alarm that matches KeyMatchPredicate(key), not just the first,
        // before the settings are stored and sent.
        settings.alarms.removeIf(KeyMatchPredicate(key))
        Logger.tag("delAlarm").log(
                "after del alarms  "+
                    (settings.alarms.joinToString(transform = { "time = ${it.getTimeKey()}" })))
        DeviceSettingsMgr.b(settings)
        DeviceCommandSender.send(settings)
    }

}

fun AlarmSettings.getTimeKey():String{
   return "${d()}${b()}"
}
