/*
 * Checks the device's connected flag first: a disconnected device only gets the unconnected
 * message, and a connected one navigates to /y007/auto with deviceInfo as a parcelable.
 */
package com.health.yanhe.mine.ota

import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import utils.AppHelper
import text.StringUtils

internal class EpoxyAutoOtaClickAction(
    private val activity: Y007GartaroOTAActivity
) : Function0<Unit> {
    override fun invoke() {
        // The !! throws if deviceInfo is still null.
        if (!activity.deviceInfo!!.connected) {
            val message = App.context.getString(R.string.home_ref_unconnent)
            StringUtils.showMessage(message, "App.context.getString(R.string.home_ref_unconnent)", message, 18)
        } else {
            AppHelper.getInstance().buildPostcard("/y007/auto")
                .withParcelable("deviceInfo", activity.deviceInfo!!)
                .navigation()
        }
    }
}
