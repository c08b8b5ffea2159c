/*
 * Saves the edited alarm to the device when the save action fires with the current AlarmAddState.
 * It builds an AlarmSettings from the state's hour, minute and repeat. Only if the device is
 * connected, a BLE task then replaces any matching stored alarm, stores and sends the settings,
 * posts AlarmUpdateEvent and closes the screen. Otherwise a not-connected message is posted and
 * the screen stays open.
 */
package com.health.yanhe.alarm2

import alarm.AlarmAddState
import alarm.AlarmMatchPredicate
import androidx.lifecycle.lifecycleScope
import app.util.SportHelpers
import bus.EventDispatcher
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import com.tormeria.sdk.ble.ext.settings.model.AlarmSettings
import device.DeviceCommandSender
import events.AlarmUpdateEvent

internal class SaveAlarmClickAction(private val self: AddAlarmActivity2) : ((AlarmAddState) -> Unit) {
    override fun invoke(value: AlarmAddState) {
        val alarm = AlarmSettings(true).apply {
            i(true)
            g(value.alarm.hour())
            j(value.alarm.minute())
            h(value.alarm.repeat())
        }

        // deviceInfo must have been set by route injection, since a null throws here.
        if (self.deviceInfo!!.connected) {
            self.lifecycleScope.launchWhenCreated {
                BleTaskTipHelper.excuteBleTaskWithoutCallback(self) {
                    DeviceSettingsMgr.a(self.deviceInfo!!.mac).run {
                        // replace any stored alarm matching the new one
                        pendingCommands.removeIf(AlarmMatchPredicate(alarm))
                        pendingCommands.add(alarm)
                        DeviceSettingsMgr.b(this)
                        DeviceCommandSender.send(this)
                        EventDispatcher.getDefault().post(AlarmUpdateEvent())
                        self.finish()
                    }
                }
            }
        } else {
            SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
        }
    }
}
