package com.health.yanhe.healthremind

import android.widget.CompoundButton
import app.util.Router
import com.health.yanhe.base2.BleTaskTipHelper
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import databinding.ItemRemindSwitchBinding
import app.helpers.AppUtils
import log.Logger3
import kotlin.jvm.internal.Ref

/**
 * Sends the raise-to-wake on/off command for a switch toggle. On failure the switch is reverted,
 * and on success the cached device settings take the new value.
 */
suspend fun com.health.yanhe.healthremind.Y007TimeSettingActivity.screenSwitchTask(
    activity: com.health.yanhe.healthremind.Y007TimeSettingActivity,
    binding: ItemRemindSwitchBinding,
    isChecked: Boolean,
    listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>,
){
    BleTaskTipHelper.excuteBleTask(
        activity,
        failed = {
            // put the switch back without firing the listener
            binding.switchButton.setOnCheckedChangeListener(null)
            binding.switchButton.isChecked = !isChecked
            binding.switchButton.setOnCheckedChangeListener(listener.element)
        },
        excutor = {
            // raise-to-wake command, the last byte is the on/off flag
            Router.sendCommand(
                "设置抬手亮屏 开关",
                byteArrayOf(-85, 0, 4, -1, 119, -128, (if(isChecked) 1 else 0).toByte()),
                true,
                0
            )
            val deviceSettings = AppUtils.findDeviceSettings(activity.deviceInfo).also {
                // Updated so later reads in onCreate and the change event handler see the new
                // value.
                it.syncA = isChecked
            }
            Logger3.withTag(activity.logTag).log("ScreenSwitch ${deviceSettings.syncA}")
            DeviceSettingsMgr.b(deviceSettings)

        }
    )
}
