/*
 * Sends the time request built by TimeCommands as SYNC_TIME and, on a reply, posts a success
 * Result to the task. Failures post TaskException.TaskThrowable and then count down the latch. The
 * respond-fail case logs only after that.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import logging.Logger3
import app.timesync.TimeCommands
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.name
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import com.dornemex.yanheble.ble.y006ble.toHexStringBlank
import java.nio.ByteBuffer

class SyncTimeTask(watchInfo: WatchInfo) : BaseSyncTask(watchInfo) {
    override fun sendCommand() {
        (bleHelp.send(BandDataTypes.SYNC_TIME, SyncTimeCallBack(this)))
    }

    class SyncTimeCallBack(private val task: SyncTimeTask) : BleCallBack(BandDataTypes.SYNC_TIME) {
        override fun buildRequest(): ByteArray {
            // build() is called twice, once for the log line and once for the returned request.
            Logger3.tag("yhe_BleCallBack").log("request ${TimeCommands.request.build().toHexStringBlank()}")
            return TimeCommands.request.build()
        }

        override fun onError(e: Throwable) {
            task.postResult(Result.failure(TaskException.TaskThrowable(e)))
            task.latch.countDown()
        }

        override fun onRespond(respond: ByteArray) {
            val bb = ByteBuffer.wrap(respond)
            // The reply is read as two big-endian ints, timestamp at bytes 0–3 and timezone at
            // bytes 4–7, and both are only logged. A reply shorter than 8 bytes throws
            // BufferUnderflowException before any result is posted.
            val timestamp = bb.int
            val timezone = bb.int
            task.postResult(Result.success(Any()))
            task.latch.countDown()
            Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.SYNC_TIME.name} syncTime respond data raw = ${respond.toHexStringBlank()}")
            Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.SYNC_TIME.name} syncTime respond data = timestamp= $timestamp timezone= $timezone")
        }

        override fun onRespondFail(e: Throwable) {
            task.postResult(Result.failure(TaskException.TaskThrowable(e)))
            task.latch.countDown()
            Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.SYNC_TIME.name} respondFail $e")
        }


    }

}
