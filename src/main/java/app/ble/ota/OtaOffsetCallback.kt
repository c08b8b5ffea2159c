package app.ble.ota

import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import g6.d_2
import java.nio.ByteBuffer

/**
 * Runs after the info request is accepted. It asks the watch for the offset it already holds, then
 * resumes the transfer from there.
 */
class OtaOffsetCallback(val owner: OtaOffsetTask, pair: Pair<Short, String>) :
    BleCallBack(pair) {

    /**
     * 请求偏移量
     */

    override val requestBytes: ByteArray
        get() {
            d_2.c("yhe_BleCallBack")
                .a("request ${owner.offsetPair} ota offset ${owner.otaBinInfo} ")

            val type = owner.otaBinInfo.type

            // The request is one byte: the file type.
            return ByteArray(0) + type
        }
    override fun onRespond(offsetRespond: ByteArray) {


        val buffer = ByteBuffer.wrap(offsetRespond)

        val otaType = buffer.get()
        // Big-endian Int following the type byte. For example 03 00 00 10 00 gives type 3 and
        // offset 4096.
        val currentOffset = buffer.int

        d_2.c("yhe_BleCallBack")
            .a("respond ${owner.offsetPair} ota offset respond data: type= $otaType length=$currentOffset")

        // Works on a copy whose currentIndex is the reported offset; the owner's otaBinInfo stays
        // unchanged.
        DeviceSession(
            owner.otaBinInfo.copy(currentIndex = currentOffset),
            owner.watchInfo
        ).execute()

        owner.latch.countDown()
    }
    override fun onCrcOrTimeout(exception: Throwable) {
        if (exception is CrcThrowable) {
            OtaStateHelper.instance.sendPaused(code.first)
        } else if (exception is TimeOutThrowable) {
            OtaStateHelper.instance.sendCompleted(code.first)
        }
        owner.latch.countDown()
    }

    override fun onError(exception: Throwable) {
        OtaStateHelper.instance.sendStarted(code.first)
        owner.latch.countDown()
    }


}
