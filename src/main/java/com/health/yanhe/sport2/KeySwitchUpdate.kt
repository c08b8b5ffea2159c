/*
 * Applies the key-pause choice to the stored settings of the activity's device, logs it, saves,
 * and sends the alarm flags. deviceInfo must be non-null.
 */
package com.health.yanhe.sport2

import com.drake.tooltip.dialog.BubbleDialog
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import logging.Logger3

class KeySwitchUpdate(val activity: Y007SportSettingsActivity,val isChecked:Boolean) {
    suspend operator fun invoke(dialog: BubbleDialog) {
        val settings = DeviceSettingsMgr.getSettings(activity.deviceInfo!!.mac)
        settings.alarmFlags.keyPauseSwitch = isChecked
        Logger3.withTag(activity.logT).log("updateKeySwitch ${settings.alarmFlags.keyPauseSwitch}")
        DeviceSettingsMgr.saveSettings(settings)
        // Sends the full alarmFlags re-read after saving, which also carries the unchanged start,
        // end and auto-pause values.
        DeviceCommandSender.sendAlarmFlags(DeviceSettingsMgr.getSettings(activity.deviceInfo!!.mac).alarmFlags)
    }

}
