package app.ble.task

import ble.BleHelper
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import core.TaskBase
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A request to the Y006 band run as a task: sendCommand hands it to the watch's helper, the
 * answer's callback posts a Result and opens the latch; with no answer in TIMEOUT_SECONDS the result
 * is a TaskTimeOut failure.
 */
abstract class BaseSyncTask(val watchInfo: WatchInfo) : TaskBase() {
    var bleHelp: BleHelper = BleHelper.get(watchInfo.sn)
    val latch = CountDownLatch(1)

    abstract fun sendCommand()

    open fun onTimeout() {
        postResult(Result.failure(TaskException.TaskTimeOut()))
    }

    fun postResult(result: Result<Any?>?) {
        setResult(result)
    }

    fun reportResult(value: Any?) = postResult(Result.success(value))

    fun reportError(e: Throwable) = postResult(Result.failure(e))

    override fun run() {
        sendCommand()
        if (!latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            onTimeout()
        }
    }

    companion object {
        const val TIMEOUT_SECONDS = 10L
    }
}
