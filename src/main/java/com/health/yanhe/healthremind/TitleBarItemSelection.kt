/*
 * Applies the chosen time format to the connected device. It sends the 12-hour switch command,
 * stores the matching flag in that device's saved settings, returns the selected key as "type"
 * with CODE_SELECT_TODAY, and finishes the activity. When the device is disconnected, it only
 * posts a not-connected notice.
 */
package com.health.yanhe.healthremind

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import logging.Logger3
import settings.TimeUnitState
import vh.OutgoingRequest
import app.util.SportHelpers

class TitleBarItemSelection(private val activity: SelectTimeFormatActivity) :
    (TimeUnitState) -> Unit {
    override fun invoke(state: TimeUnitState) {
        // Throws NoSuchElementException if no row is checked. Key "0" selects the 12-hour clock
        // and any other key selects the 24-hour clock.
        val selectItem = state.list.first { it.checked }
        // Throws if the activity was opened without a "deviceInfo" extra.
        val deviceInfo = activity.deviceInfo!!
        if (deviceInfo.connected) {
            activity.lifecycleScope.launchWhenCreated {
                BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) {
                    Logger3.tag(activity.logT).log((selectItem.key == "0").toString())
                    // last byte of the command: 1 switches the device to the 12-hour clock
                    val hour12 = if (selectItem.key == "0") 1 else 0
                    DeviceCommandSender.send(OutgoingRequest("设置12小时制开关", byteArrayOf(-85, 0, 4, -1, 124, -128, hour12.toByte()), true, 0))
                    val deviceSettings = DeviceSettingsMgr.getSettings(activity.deviceInfo!!.mac)
                    deviceSettings.flagThree = selectItem.key == "0"
                    Logger3.tag(activity.logT).log("hour12Switch " + deviceSettings.flagThree)
                    DeviceSettingsMgr.saveSettings(deviceSettings)
                    val intent = Intent()
                    // For example, key "1" becomes 1, the same value the activity reads from
                    // "type" when it opens.
                    intent.putExtra("type", selectItem.key.toInt())
                    activity.setResult(SelectTimeFormatActivity.CODE_SELECT_TODAY, intent)
                    activity.finish()
                }
            }

        } else {
            SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
        }

    }
}
