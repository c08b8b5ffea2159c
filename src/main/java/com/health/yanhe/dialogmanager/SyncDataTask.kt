/*
 * Adapts a suspend action to ManagedTask: execute sets the running flag around one call and
 * returns its result, and finish does nothing, so it cannot stop the action.
 */
package com.health.yanhe.dialogmanager

import app.dialog.task.ManagedTask

class SyncDataTask(
    private val action: suspend () -> Boolean,
) : ManagedTask {

    private var isRunning: Boolean = false
    private val TAG by lazy { SyncDataTask::class.java.simpleName }

    override suspend fun execute(): Boolean {
        isRunning = true

        val result = action()

        isRunning = false
        return result
    }

    override fun finish() {}

    override fun isRunning(): Boolean = isRunning
}
