/*
 * Opens the /sport/setting route with deviceInfo as a parcelable, but only for a connected device;
 * a disconnected one gets the unconnected message instead.
 */
package com.health.yanhe.mine.ota

import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import utils.AppHelper
import text.StringUtils

internal class EpoxySportSettingClickAction(
    private val activity: Y007GartaroOTAActivity
) :
    Function0<Unit> {
    override fun invoke() {
        // The !! throws if deviceInfo is still null.
        if (!activity.deviceInfo!!.connected) {
            val message = App.context.getString(R.string.home_ref_unconnent)
            StringUtils.showMessage(message, "App.context.getString(R.string.home_ref_unconnent)", message, 18)
        } else {
            AppHelper.getInstance().buildPostcard("/sport/setting")
                .withParcelable("deviceInfo", activity.deviceInfo!!)
                .navigation()
        }
    }
}
