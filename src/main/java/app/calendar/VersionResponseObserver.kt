/*
 * Reads a "version" integer from a successful response's data and stores it in
 * SplashActivity.splashCount. If the user has not yet accepted the protocol, it sets
 * privacyDialogShown and saves the version under "protocol_version" through AppNotifySetter.
 * Errors go to the base ResponseObserver handling.
 */
package app.calendar

import app.helper.AppNotifySetter
import com.health.yanhe.SplashActivity
import com.health.yanhe.user.UserHelper
import com.zhpan.idea.net.common.ResponseObserver
import com.zhpan.idea.net.module.BasicResponse

class VersionResponseObserver : ResponseObserver<BasicResponse>() {
    override fun onSuccess(response: BasicResponse) {
        if (response.data != null) {
            val jsonElement = response.data!!.asJsonObject.get("version")
            if (jsonElement != null) {
                SplashActivity.splashCount = jsonElement.asInt
                // Only a user who has not accepted gets the version saved, so a user who already
                // accepted keeps whatever was stored before.
                if (!UserHelper.hasAcceptedProtocol()) {
                    SplashActivity.privacyDialogShown = true
                    AppNotifySetter.putInt("protocol_version", SplashActivity.splashCount)
                }
            }
        }

    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }
}
