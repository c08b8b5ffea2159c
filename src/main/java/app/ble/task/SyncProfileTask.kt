/*
 * Sends a ProfileInfo's nHeight, nWeight, nSex and nAge, in that order, as the PROFILE_INFO
 * request and posts a Result to the task. Unlike the duration, MTU and time tasks, failures are
 * posted with the raw throwable rather than wrapped in TaskException.TaskThrowable. Each path then
 * counts down the latch.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import logging.Logger3
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.name
import com.dornemex.yanheble.ble.y006ble.toHexStringBlank
import java.nio.ByteBuffer

class SyncProfileTask(watchInfo: WatchInfo, val profile: ProfileInfo) : BaseSyncTask(watchInfo){
    override fun sendCommand() {
        (bleHelp.send(BandDataTypes.PROFILE_INFO, SyncProfileCallBack(this)))

    }

    class SyncProfileCallBack(private val task: SyncProfileTask) : BleCallBack(BandDataTypes.PROFILE_INFO) {
        override fun buildRequest(): ByteArray {
            val request = task.profile.run {
                ByteArray(0) + nHeight +
                    nWeight + nSex +
                    nAge
            }
            Logger3.tag("yhe_BleCallBack").log("request ${BandDataTypes.PROFILE_INFO.name} sync profileInfo ${task.profile}")
            Logger3.tag("yhe_BleCallBack").log("request ${BandDataTypes.PROFILE_INFO.name} sync profileInfo ${request.toHexStringBlank()}")
            return request
        }

        override fun onRespondFail(e: Throwable) {
            task.postResult(Result.failure(e))
            task.latch.countDown()
        }

        override fun onRespond(respond: ByteArray) {
            // The status byte is read only for the log line. Success with Unit is posted whatever
            // its value, but an empty response throws at this read before anything is posted.
            val state = ByteBuffer.wrap(respond)[0]
            task.postResult(Result.success(Unit))
            task.latch.countDown()
            Logger3.tag("yhe_BleCallBack").log("respond ${BandDataTypes.PROFILE_INFO.name} sync high weight respond data = state= ${state}")
        }

        override fun onError(e: Throwable) {
            task.postResult(Result.failure(e))
            task.latch.countDown()
        }
    }

}
