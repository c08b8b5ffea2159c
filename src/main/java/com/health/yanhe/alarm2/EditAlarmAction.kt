/*
 * Serves as the edit callback for one alarm row, opening the edit-alarm route with the device info
 * and that row's raw settings.
 */
package com.health.yanhe.alarm2

import com.alibaba.android.arouter.launcher.ARouter
import app.epoxy.models.AlarmEpoxyModel

class EditAlarmAction(private val fragment: AlarmFragment, private val model: AlarmEpoxyModel) :
    () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/alarm/edit2").withParcelable("deviceInfo", fragment.deviceInfo)
            .withSerializable("alarmViewBean", model.alarm.settings).navigation()
    }
}
