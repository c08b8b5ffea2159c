package com.health.yanhe.sport2

import com.drake.tooltip.dialog.BubbleDialog
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import app.helpers.AppUtils
import devicecommand.DeviceCommandSender
import logging.Logger3

class KeySwitchUpdate(val activity: Y007SportSettingsActivity,val isChecked:Boolean) {
    suspend operator fun invoke(dialog: BubbleDialog) {
        val settings = AppUtils.findDeviceSettings(activity.deviceInfo!!)
        // Only this flag changes here; the other alarm flags keep the values already held in
        // settings.
        settings.alarmFlags.keyPause = isChecked
        Logger3.withTag(activity.logTag).log("updateKeySwitch ${settings.alarmFlags.keyPause}")
        DeviceSettingsMgr.b(settings)
        // The whole alarmFlags object is sent, so the device gets every sport flag, not only this
        // one.
        DeviceCommandSender.sendSportSettings(AppUtils.findDeviceSettings(activity.deviceInfo!!).alarmFlags)
    }

}
