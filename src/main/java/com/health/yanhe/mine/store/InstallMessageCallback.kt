package com.health.yanhe.mine.store

import app.callbacks2.ToastRunnable
import com.health.yanhe.doctornew.R
import dial.InstallCallback
import dispatch.TaskDispatcher

/** A y007 dial install the watch stopped answering: the screen is made ready to retry. */
class InstallMessageCallback(private val activity: DialInstallActivity) : InstallCallback {
    override fun onTimeout() {
        activity.runOnUiThread { activity.resetInstallState() }
        TaskDispatcher.post(ToastRunnable(R.string.fail, 1))
    }
}
