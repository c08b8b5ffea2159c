/*
 * Closes the activity's bubble dialog when an install task finishes, then posts its result on the
 * event bus.
 */
package com.health.yanhe.mine.store

import events.EventBus
import core.TaskBase

class DialInstallTaskCallback(private val activity: DialInstallActivity) : TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        activity.bubbleDialog?.dismiss()
        EventBus.post(DialInstallFinished(result,activity))
    }
}
