package com.health.yanhe.home2

import com.tencent.mars.xlog.Log
import app.utils.AppHelper

internal object XlogUploadAction : Function0<Unit> {
    override fun invoke() {
        // Flush buffered log output before opening the upload route, so recent entries can be
        // included.
        Log.appenderFlush(false)
        AppHelper.getInstance().buildPostcard("/xlog/upload").navigation()
    }
}
