package app.ble.task

import ble.BleHelper
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import core.TaskBase
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A request to the Y006 band run as a task: init readies it (a task that waits for a finish event
 * registers its listener there), sendCommand (or doBleTask) hands it to the watch's helper, the
 * answer's callback posts a Result and opens the latch; with no answer in getTimeoutMillis the
 * result is a TaskTimeOut failure.
 */
abstract class BaseSyncTask(val watchInfo: WatchInfo) : TaskBase() {
    var bleHelp: BleHelper = BleHelper.get(watchInfo.sn)
    val latch = CountDownLatch(1)

    open fun init() {}

    open fun doBleTask() {}

    open fun sendCommand() = doBleTask()

    open fun getTimeoutMillis(): Long = TIMEOUT_SECONDS * 1000

    open fun onTimeout() {
        postResult(Result.failure(TaskException.TaskTimeOut()))
    }

    /** The task's outcome as a Result (the history tasks set it under this name). */
    fun setResult(result: Result<Any?>?) = super.setResult(result)

    fun postResult(result: Result<Any?>?) {
        setResult(result)
    }

    fun reportResult(value: Any?) = postResult(Result.success(value))

    fun reportError(e: Throwable) = postResult(Result.failure(e))

    override fun run() {
        init()
        sendCommand()
        if (!latch.await(getTimeoutMillis(), TimeUnit.MILLISECONDS)) {
            onTimeout()
        }
    }

    companion object {
        const val TIMEOUT_SECONDS = 10L
    }
}
