/*
 * Callable action that navigates to the device info route and hands over the activity's device
 * info as the deviceInfo argument.
 */
package com.health.yanhe.mine.ota

import utils.AppHelper

class DeviceInfoNavAction(private val activity: Y006GartaroOTAActivity) : () -> Unit {

    override fun invoke() {
        AppHelper.getInstance().buildPostcard("/device/info")
            .withParcelable("deviceInfo", activity.deviceInfo)
            .navigation()
    }
}
