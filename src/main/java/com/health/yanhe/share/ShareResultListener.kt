/*
 * Receives the outcome of a ShareSDK share. Cancel and completion both log and then run callback,
 * and completion in share mode 1 also reports the share parameters through ShareHelper.postShare.
 * An error posts a failure toast on the event bus and logs the message, without invoking callback.
 */
package com.health.yanhe.share

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.health.yanhe.doctornew.R
import app.transfer3.ToastEvent
import events.EventBus

class ShareResultListener(
    private val shareMode: Long,
    private val shareParams: Platform.ShareParams,
    private val callback: () -> Unit
) : PlatformActionListener {
    override fun onCancel(platform: Platform?, i: Int) {
        ShareHelper.logger.d("share cancle ${platform?.name} action $i")
        callback.invoke()
    }

    override fun onComplete(
        platform: Platform?,
        i: Int,
        hashMap: java.util.HashMap<String, Any?>?
    ) {
        ShareHelper.logger.d("share onComplete ${platform?.name} action $i")
        // Only mode 1 reports the share; any other mode just finishes.
        if (shareMode == 1L) {
            ShareHelper.postShare(shareParams)
        }
        callback.invoke()

    }

    override fun onError(platform: Platform?, i: Int, error: Throwable?) {
        EventBus.post(ToastEvent(R.string.FA0644, 1))
        ShareHelper.logger.d("share fail ${platform?.name} action $i error ${error?.message}")
    }

}
