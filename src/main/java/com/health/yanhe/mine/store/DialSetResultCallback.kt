/*
 * Handles a task result that holds a dial position: it closes the bubble dialog, then either tips
 * that the chosen dial is current or offers to set it.
 */
package com.health.yanhe.mine.store

import com.health.yanhe.doctornew.R
import core.TaskBase
import app.util.SportHelpers

class DialSetResultCallback(private val activity: DialInstallActivity) : TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        activity.bubbleDialog?.dismiss()

        // A null or failed result stops after the dismissal.
        result?.let {
            if (!(it as Result<*>).isFailure) {
                // Equal positions, e.g. dialPos 3 and a result of 3L, post the tip and skip the
                // set dialog.
                if (activity.dialBean!!.dialPos.toLong() == (it as Result<*>).getOrNull()) {
                    SportHelpers.postEvent(R.string.current_dial_set_tip, 1)
                    return@let
                }
                activity.viewModel!!.showSetDialog(activity, activity.dialBean!!)
            }
        }
    }
}
