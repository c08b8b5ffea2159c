package com.health.yanhe.dialogmanager

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.task.ManagedTask
import app.dialog.task.PrioritizedTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.PriorityQueue

/**
 * The main screen's queue of tasks that must not overlap (a watch sync, the home dialogs): one runs at a time, the
 * waiting one with the highest priority goes next. A tag names tasks so that they can be cancelled together.
 */
class YheTaskManager(activity: Activity) {
    private val scope = (activity as? LifecycleOwner)?.lifecycleScope ?: MainScope()
    private val waiting = PriorityQueue<PrioritizedTask>()
    private var running: PrioritizedTask? = null
    private var runningJob: Job? = null

    fun execute(task: ManagedTask, priority: Int, tag: String) {
        waiting.add(PrioritizedTask(task, priority, tag))
        runNext()
    }

    /** Drops the waiting tasks with this tag and stops the running one if it has it. */
    fun cancelByTag(tag: String) {
        waiting.removeAll { it.tag == tag }
        if (running?.tag == tag) stopRunning()
    }

    fun cancelAll() {
        waiting.clear()
        stopRunning()
    }

    private fun stopRunning() {
        running?.task?.finish()
        runningJob?.cancel()
    }

    private fun runNext() {
        if (running != null) return
        val next = waiting.poll() ?: return
        running = next
        val job = scope.launch {
            try {
                next.task.execute()
            } finally {
                running = null
                runningJob = null
                runNext()
            }
        }
        if (running === next) runningJob = job
    }
}
