package app.sync

import android.util.Log
import com.pacewear.PaceCmdQueue
import com.pacewear.future.Promise
import device.DeviceManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Get alarm clock
 */
class AlarmClockSyncTask : SyncTask() {
    override fun run() {
        Log.i("c", "正在获取血闹钟数据")
        val countDownLatch = CountDownLatch(1)
        val commandQueue = DeviceManager.DeviceInstance.instance.commandQueue
        val promise = Promise<Any>()
        commandQueue.readHistory(
            1,
            1,
            PaceCmdQueue.CmdType.CMD_TYPE_READ_ALARM_DATA,
            AlarmDataCallback(),
            promise
        )
        val handle = promise.future
        // Both handlers receive the latch, so either outcome can release the wait below.
        handle.catchError(SyncErrorHandler(this, countDownLatch, 0))
        handle.then(SyncResultHandler(countDownLatch, this))
        try {
            // Blocks this thread for up to 10 s. If nothing counts down in time, the result
            // becomes a "timeout" failure.
            val completed: Boolean = countDownLatch.await(10000, TimeUnit.MILLISECONDS)
            Log.d("c", "bt timeout" + (!completed))
            if (!completed) {
                setResult(Result.failure<Any>(Throwable("timeout")))
            }
        } catch (e: InterruptedException) {
            // Interruption is recorded as a failure carrying the InterruptedException.
            setResult(Result.failure<Any>(e))
            e.printStackTrace()
        }
    }

    /**
     * Ends the read with its outcome, the alarm list or a failure made by kotlin.ResultKt.createFailure;
     * the result is a Result holding it, as the alarm screen reads it.
     */
    fun complete(outcome: Any?) = setResult(Result.success(outcome))

    companion object {
        const val defaultValue: Int = 0
    }
}
