package com.health.yanhe.healthremind

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import helpers.AppHelper
import logging.Logger
import timeunit.TimeFormatState
import app.util.Router
import app.util.SportHelpers

class TitleBarItemSelection(private val activity: SelectTimeFormatActivity) :
    (TimeFormatState) -> Unit {
    override fun invoke(state: TimeFormatState) {
        // Throws NoSuchElementException if no row is checked.
        val selectItem = state.list.first { it.checked }
        val deviceInfo = activity.deviceInfo!!
        // When disconnected, nothing is sent or stored and the screen stays open.
        if (deviceInfo.connected) {
            activity.lifecycleScope.launchWhenCreated {
                BleTaskTipHelper.runWithTip(activity) {
                    Logger.tag(activity.getLogTag()).log((selectItem.id == "0").toString())
                    // last byte of the command: 1 switches the device to the 12-hour clock
                    val hour12 = if (selectItem.id == "0") 1 else 0
                    Router.sendCommand("设置12小时制开关", byteArrayOf(-85, 0, 4, -1, 124, -128, hour12.toByte()), true, 0)
                    val deviceSettings = AppHelper.findDeviceSettings(activity.deviceInfo)
                    // The stored flag follows the same rule as the byte sent above.
                    deviceSettings.hour12Switch = selectItem.id == "0"
                    Logger.tag(activity.getLogTag()).log("hour12Switch " + deviceSettings.hour12Switch)
                    DeviceSettingsMgr.b(deviceSettings)
                    val intent1 = Intent()
                    // Returns the id as an int, the same numbering as the incoming "type" extra.
                    intent1.putExtra("type", selectItem.id.toInt())
                    activity.setResult(SelectTimeFormatActivity.CODE_SELECT_TODAY, intent1)
                    activity.finish()
                }
            }

        } else {
            SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
        }

    }
}
