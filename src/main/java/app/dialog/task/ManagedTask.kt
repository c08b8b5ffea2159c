/*
 * Task contract: running check, suspending Boolean execute, and finish call.
 */
package app.dialog.task

interface ManagedTask {
    fun isRunning(): Boolean

    suspend fun execute(): Boolean

    fun finish()
}
