package com.health.yanhe.mine.store

import app.util.SportHelpers
import com.health.yanhe.doctornew.R

/**
 * The y001 watch's current clock face as read for a local dial, handled on the main thread: the
 * dial already current gets a tip, any other asks whether to set it. No answer (null, or -1 on a
 * timeout) ends here.
 */
class DialInstallFinished(val result: Any?, val activity: DialInstallActivity) : Runnable {
    override fun run() {
        val position = (result as? Number)?.toLong() ?: return
        if (position == -1L) return
        if (position == activity.dialBean!!.dialPos) {
            SportHelpers.postEvent(R.string.current_dial_set_tip, 1)
        } else {
            activity.viewModel!!.showSetDialog(activity, activity.dialBean!!)
        }
    }
}
