/*
 * Sends the raise-to-wake switch state to the watch inside BleTaskTipHelper.excuteBleTask, then
 * saves it as syncA in the device's stored settings. If the task times out, the switch is flipped
 * back and the listener from the Ref is re-attached, so the UI matches the device again.
 */
package com.health.yanhe.healthremind

import android.widget.CompoundButton
import command.DeviceCommandSender
import vh.OutgoingRequest
import com.health.yanhe.base2.BleTaskTipHelper
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import databinding.RemindSubtitleSwitchConfigItemBinding
import logging.Logger3
import kotlin.jvm.internal.Ref

suspend fun com.health.yanhe.healthremind.Y007TimeSettingActivity.screenSwitchTask(
    activity: com.health.yanhe.healthremind.Y007TimeSettingActivity,
    binding: RemindSubtitleSwitchConfigItemBinding,
    isChecked: Boolean,
    listener: Ref.ObjectRef<CompoundButton.OnCheckedChangeListener?>,
){
    // The timeout handler must re-attach the same listener the activity installed, which is why
    // the listener arrives inside a Ref.
    BleTaskTipHelper.excuteBleTask(
        activity,
        onTimeout = {
            // put the switch back without firing the listener
            binding.switchView.setOnCheckedChangeListener(null)
            binding.switchView.isChecked = !isChecked
            binding.switchView.setOnCheckedChangeListener(listener.element)
        },
        block = {
            // raise-to-wake command, the last byte is the on/off flag
            DeviceCommandSender.send(OutgoingRequest(
                "设置抬手亮屏 开关",
                byteArrayOf(-85, 0, 4, -1, 119, -128, (if(isChecked) 1 else 0).toByte()),
                true,
                0
            ))
            val deviceSettings = DeviceSettingsMgr.getSettings(activity.deviceInfo!!.mac).also {
                // The activity reads syncA back in onCreate and on settings events to drive the
                // switch.
                it.syncA = isChecked
            }
            Logger3.tag(activity.logT).log("ScreenSwitch ${deviceSettings.syncA}")
            DeviceSettingsMgr.saveSettings(deviceSettings)

        }
    )
}
