/*
 * Flushes buffered xlog output, then opens the "/xlog/upload" route through ARouter.
 */
package com.health.yanhe.home2

import com.tencent.mars.xlog.Log
import com.alibaba.android.arouter.launcher.ARouter

internal object XlogUploadAction : Function0<Unit> {
    override fun invoke() {
        // The flush comes first so that log entries still held in memory reach the file before the
        // upload screen opens.
        Log.appenderFlush(true)
        ARouter.getInstance().build("/xlog/upload").navigation()
    }
}
