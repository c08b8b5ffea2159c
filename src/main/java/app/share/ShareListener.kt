package app.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.health.yanhe.doctornew.R
import core.EventBus
import functions.Action
import logging.Logger
import app.callbacks2.ToastRunnable

/**
 * Cancel and complete both invoke callback; an error only logs and posts a toast through the event
 * bus.
 */
class ShareListener(private val callback: Action<Unit>) : PlatformActionListener {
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
        EventBus.post(ToastRunnable(R.string.FA0644, 1))
    }
}
