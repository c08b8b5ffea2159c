/*
 * Callable action for a device list row. A disconnected watch gets only a disconnect toast, and a
 * connected one opens the font send route with the activity's device info.
 */
package com.health.yanhe.mine.ota

import com.health.yanhe.doctornew.R
import events.EventBus as EventPoster
import app.epoxy.models.DeviceListItemModel
import app.transfer3.ToastEvent
import utils.AppHelper

class FontSendAction(
    private val model: DeviceListItemModel,
    private val activity: Y006GartaroOTAActivity,
) : () -> Unit {

    override fun invoke() {
        if (!model.isConnected) {
            EventPoster.post(
                ToastEvent(
                    R.string.watch_disconnect,
                    1
                )
            )
        } else {
            // deviceInfo is asserted non-null here, so a connected row without device info throws.
            AppHelper.getInstance().buildPostcard("/font/send")
                .withParcelable("deviceInfo", activity.deviceInfo!!)
                .navigation()
        }
    }
}
