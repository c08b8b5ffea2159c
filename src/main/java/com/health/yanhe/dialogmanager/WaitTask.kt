package com.health.yanhe.dialogmanager

import app.dialog.task.ManagedTask
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Blocks execute() until finish() opens the gate.
 */
class WaitTask : ManagedTask {
    private val TAG by lazy { "WaitTask" }
    private var running = false
    private var job: Job? = null  // 此Job会在start时被赋值
    private val gate = CompletableDeferred<Unit>()
    override fun isRunning(): Boolean = running

    override suspend fun execute(): Boolean {
        running = true
        job = CoroutineScope(Dispatchers.Default).launch {
            gate.await()
        }
        job?.join()
        running = false
        return true
    }

    override fun finish() {
        // The gate completes only once, so an execute() after finish() returns at once.
        gate.complete(Unit)
        job?.cancel()
    }

}
