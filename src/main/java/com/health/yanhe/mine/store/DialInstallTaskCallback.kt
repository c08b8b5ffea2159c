package com.health.yanhe.mine.store

import task.EventBus
import core.TaskBase

class DialInstallTaskCallback(private val activity: DialInstallActivity) : TaskBase.Callback() {
    /**
     * Dismisses the bubble dialog first, then posts the result with the activity.
     */
    override fun onTaskFinished(task: TaskBase, result: Any?) {
        activity.bubbleDialog?.dismiss()
        EventBus.post(DialInstallFinished(result,activity))
    }
}
