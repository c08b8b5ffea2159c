package app.ble.ota

import app.zalranix.BandDataTypes
import ble.BleHelper
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import core.TaskBase
import ota.OtaBinInfo
import org.greenrobot.eventbus.EventBus
import otaevent.OtaProgressEvent
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The data step of a package sent to the Y006 watch, from the offset the watch already holds: each
 * OTA_DATA request carries the type, the offset (4 bytes, big-endian) and up to CHUNK bytes, and the
 * watch answers a state byte, 0 to go on. Progress goes out as OtaProgressEvent; the end as
 * OtaStateDone, a refused chunk as its state, no answer as the command's timeout.
 */
class DeviceSession(val otaBinInfo: OtaBinInfo, val watchInfo: WatchInfo) : TaskBase() {

    override fun run() {
        val bytes = otaBinInfo.file.readBytes()
        val helper = BleHelper.get(watchInfo.sn)
        val started = System.currentTimeMillis()
        var offset = otaBinInfo.currentIndex.coerceIn(0, bytes.size)
        while (offset < bytes.size) {
            val end = minOf(offset + CHUNK, bytes.size)
            val chunk = bytes.copyOfRange(offset, end)
            val latch = CountDownLatch(1)
            var state = -1
            helper.send(BandDataTypes.OTA_DATA, object : BleCallBack(BandDataTypes.OTA_DATA) {
                override fun buildRequest() =
                    byteArrayOf(otaBinInfo.type) + ByteBuffer.allocate(4).putInt(offset).array() + chunk

                override fun onRespond(respond: ByteArray) {
                    state = respond[0].toInt()
                    latch.countDown()
                }

                override fun onRespondFail(e: Throwable) = latch.countDown()

                override fun onError(e: Throwable) = latch.countDown()
            })
            if (!latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                OtaStateHelper.sendCompleted(BandDataTypes.OTA_DATA.first)
                return
            }
            if (state != 0) {
                OtaStateHelper.sendProgress(BandDataTypes.OTA_DATA.first, state.toShort())
                return
            }
            val sent = end - otaBinInfo.currentIndex
            val elapsed = System.currentTimeMillis() - started
            val remind = if (sent > 0) elapsed * (bytes.size - end) / sent else -1L
            EventBus.getDefault().post(OtaProgressEvent(end * 100 / bytes.size, remind))
            offset = end
        }
        OtaStateHelper.sendEvent(OtaState.OtaStateDone)
    }

    companion object {
        const val CHUNK = 180
        const val TIMEOUT_SECONDS = 10L
    }
}
