/*
 * Called when the request scope finishes: it resets all four view-model URLs to "" and calls fail
 * only when a throwable is present.
 */
package com.health.yanhe.msg

import com.drake.net.scope.AndroidScope

class VideoUrlFinallyHandler(private val activity: MsgConfigHelperActivity) :
    (AndroidScope, Throwable?) -> Unit {
    private val fail: (() -> Unit)? = null
    override fun invoke(it: AndroidScope, y: Throwable?) {
        activity.viewModel.updateUrls("", "", "", "")
        if (y != null) {
            fail?.invoke()
        }
    }

}
