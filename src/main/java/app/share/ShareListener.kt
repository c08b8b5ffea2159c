/*
 * Adapts the share SDK's PlatformActionListener to a plain no-argument callback. Cancel and
 * complete each log the platform and action, then invoke the callback. An error logs its message
 * and posts a ToastEvent on the event bus but does not invoke the callback. A caller waiting on
 * the callback therefore hears nothing when sharing fails.
 */
package app.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.health.yanhe.doctornew.R
import events.EventBus
import logging.Logger3 as Logger
import app.transfer3.ToastEvent

class ShareListener(private val callback: () -> Unit) : PlatformActionListener {
    override fun onCancel(platform: Platform?, action: Int) {
        Logger.getLogger("ShareHelper").log("share cancle ${platform?.name} action $action")
        callback.invoke()
    }

    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        Logger.getLogger("ShareHelper").log("share onComplete ${platform?.name} action $action")
        callback.invoke()
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        Logger.getLogger("ShareHelper").log("share fail ${platform?.name} action $action error ${error?.message}")
        EventBus.post(ToastEvent(R.string.FA0644, 1))
    }
}
