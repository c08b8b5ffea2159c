/*
 * Navigates to /device/info with the activity's deviceInfo, without the connection check the other
 * click actions make.
 */
package com.health.yanhe.mine.ota

import utils.AppHelper

internal class EpoxyDeviceInfoClickAction(
    private val activity: Y007GartaroOTAActivity
) : Function0<Unit> {
    override fun invoke() {
        AppHelper.getInstance().buildPostcard("/device/info")
            .withParcelable("deviceInfo", activity.deviceInfo)
            .navigation()
    }
}
