/*
 * A lambda that flushes buffered xlog output synchronously, then routes to the log upload screen.
 */
package com.health.yanhe.fragments

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mars.xlog.Log

val XlogUploadAction = {
    Log.appenderFlush(true)
    ARouter.getInstance().build("/xlog/upload").navigation()
}
