/*
 * Opens the "/alarm/repeat" screen with the alarm's current repeat value, for a result under
 * request code 1000, which AddAlarmActivity2.onActivityResult reads back.
 */
package com.health.yanhe.alarm2

import android.app.Activity
import app.epoxy.models.AddAlarmItemModel
import app.utils.AppHelper
import com.airbnb.epoxy.j_2

internal class OpenRepeatAction(private val model: AddAlarmItemModel, private val view: j_2.a_2) : () -> Unit {
    override fun invoke() {
        AppHelper.getInstance().buildPostcard("/alarm/repeat")
            .withInt("repeat", model.alarm.repeat())
            .navigation(view.a.d_4.context as Activity, 1000)
    }
}
