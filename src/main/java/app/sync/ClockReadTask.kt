/*
 * Reads the watch's current clock and blocks the running thread for up to 10 seconds on a
 * one-count latch. The latch is shared with HeartRateSuccessHandler and SyncErrorHandler2, and
 * both also receive this task.
 */
package app.sync

import android.util.Log
import com.health.yanhe.room.database.YheDeviceInfo
import com.pacewear.future.Promise
import device.DeviceManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.msgpack.value.Value
import transform.ResultTransform

class ClockReadTask(yheDeviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        val countDownLatch = CountDownLatch(1)
        // Reads the watch clock with argument 0 and no payload. The raw value passes through
        // ResultTransform before the success handler sees it.
        val task = DeviceManager.DeviceInstance.instance.protocol.readCommand("read_current_watch_clock", 0, null)
        (task as Promise.PromiseHandle<Value>).map<Any?>(ResultTransform()).then(HeartRateSuccessHandler(countDownLatch, this))
            .catchError(SyncErrorHandler2(countDownLatch, this))
        try {
            val completed: Boolean = countDownLatch.await(10000, TimeUnit.MILLISECONDS)
            // Only a timeout sets the result here, to -1; when the latch opens in time, nothing is
            // set at this point.
            if (!completed) {
                setResult(-1)
            }
            Log.d("v", "bt timeout" + (!completed))
        } catch (e: InterruptedException) {
            // An interrupt sets no result.
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
