/*
 * Sends a duration as the SET_DURATION request and turns the watch's answer into a Result posted
 * for the task. Every outcome posts a result first and then counts down the latch. Failures are
 * wrapped in TaskException.TaskThrowable.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import app.zalranix.toBytesLE
import app.log.Logger3
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.name
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import java.nio.ByteBuffer

class SetDurationTask(watchInfo: WatchInfo, val duration:Long) : BaseSyncTask(watchInfo){
    override fun sendCommand() {
        (bleHelp.send(BandDataTypes.SET_DURATION,SetDurationCallBack(this)))


    }

    class SetDurationCallBack(private val task: SetDurationTask) : BleCallBack(BandDataTypes.SET_DURATION) {
        override fun buildRequest(): ByteArray {
            // duration is a Long narrowed by toInt, so only its low 32 bits are sent.
            return task.duration.toInt().toBytesLE()
        }

        override fun onError(e: Throwable) {
            task.postResult(Result.failure(TaskException.TaskThrowable(e)))
            task.latch.countDown()
        }

        override fun onRespond(respond: ByteArray) {
            // runCatching stops an empty response from throwing here. Success is therefore posted
            // whatever the status byte is, and even when there is none.
            respond.runCatching {
                val state = ByteBuffer.wrap(respond)[0]
                Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.SET_DURATION.name} respond state ${state.toInt()}")
            }
            task.postResult(Result.success(Any()))
            task.latch.countDown()
        }

        override fun onRespondFail(e: Throwable) {
            task.postResult(Result.failure(TaskException.TaskThrowable(e)))
            task.latch.countDown()
            Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.SET_DURATION.name} respondFail $e")

        }
    }


}
