/*
 * Serves as the delete callback for one alarm row: on a connected device it deletes the alarm,
 * otherwise it posts the not-connected tip.
 */
package com.health.yanhe.alarm2

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import app.util.SportHelpers
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.doctornew.R
import app.epoxy.models.AlarmEpoxyModel

class DeleteAlarmAction(private val fragment: AlarmFragment, private val model: AlarmEpoxyModel) :
    () -> Unit {
    override fun invoke() {
        if (fragment.deviceInfo.connected) {
            // Runs as a BLE task in the fragment's lifecycle scope, deleting by mac and alarm id,
            // then reloading the list from device settings.
            fragment.lifecycleScope.launchWhenCreated {
                BleTaskTipHelper.excuteBleTaskWithoutCallback(fragment.activity as Activity) {
                    Y007alarmHelper.deleteAlarm(fragment.deviceInfo.mac, model.alarm.id)
                    fragment.loadAlarm()
                }
            }
        } else {
            SportHelpers.postEvent(R.string.home_ref_unconnent, 1)
        }
    }
}
