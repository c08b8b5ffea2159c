/*
 * Opens the time format picker route with the row's current format and the activity's device. The
 * picker's answer comes back to the activity under request code 1000.
 */
package com.health.yanhe.healthremind

import com.alibaba.android.arouter.launcher.ARouter
import app.epoxy.models.RemindSubtitleConfigItemBindingModel

class NavigateTimeFormatAction(
    val model: RemindSubtitleConfigItemBindingModel,
    val activity: Y007TimeSettingActivity
) : () -> Unit{

    /**
     * Throws a null pointer exception if the activity's deviceInfo has not been injected yet.
     */
    override fun invoke() {
        // request code 1000 is handled in Y007TimeSettingActivity.onActivityResult
        ARouter.getInstance().build("/y007/time_format")
            .withInt("type",model.weatherItem.timeFormat )
            .withParcelable("deviceInfo",activity.deviceInfo!!)
            .navigation(activity, 1000)
    }

}
