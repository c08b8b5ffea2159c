/*
 * Requests an offset from the watch and passes it on. The request is the single file-type byte.
 * The answer is a type byte followed by a big-endian int offset, and onRespond starts a
 * DeviceSession with a copy of the file info whose currentIndex is that offset. Each handler then
 * counts down the owning OtaOffsetTask's latch.
 */
package app.ble.ota

import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import logging.Logger3
import java.nio.ByteBuffer

class OtaOffsetCallback(val owner: OtaOffsetTask, pair: Pair<Short, String>) :
    BleCallBack(pair) {

    /**
     * 请求偏移量
     */

    override fun buildRequest(): ByteArray {
            Logger3.tag("yhe_BleCallBack").log("request ${owner.offsetPair} ota offset ${owner.otaBinInfo} ")

            val type = owner.otaBinInfo.type

            return ByteArray(0) + type
        }
    override fun onRespond(offsetRespond: ByteArray) {


        val buffer = ByteBuffer.wrap(offsetRespond)

        val otaType = buffer.get()
        // For example, the answer 04 00 00 10 00 gives type 4 and offset 4096.
        val currentOffset = buffer.int

        Logger3.tag("yhe_BleCallBack").log("respond ${owner.offsetPair} ota offset respond data: type= $otaType length=$currentOffset")

        DeviceSession(
            owner.otaBinInfo.copy(currentIndex = currentOffset),
            owner.watchInfo
        ).start()

        owner.latch.countDown()
    }
    override fun onRespondFail(exception: Throwable) {
        // An unreadable answer reports paused; a missing one is the task's timeout.
        OtaStateHelper.sendPaused(type.first)
        owner.latch.countDown()
    }

    override fun onError(exception: Throwable) {
        OtaStateHelper.sendStarted(type.first)
        owner.latch.countDown()
    }


}
