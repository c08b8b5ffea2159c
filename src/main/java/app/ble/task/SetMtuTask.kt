/*
 * Sends a requested MTU as SET_MTU and parses the reply into two ints, swver and hwver, which are
 * posted as DeviceInfo2. Before sending, bleHelp is replaced by the helper registered under the
 * watch's uuidName. Each callback posts a Result and then counts down the latch.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import app.zalranix.toBytesLE
import app.log.Logger3
import app.registry.BleHelperRegistry
import com.dornemex.yanheble.ble.y006ble.blepack.BleCallBack
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.name
import com.dornemex.yanheble.ble.y006ble.task.TaskException
import java.nio.ByteBuffer

class SetMtuTask(watchInfo: WatchInfo, val mtu: Int, val auto: Boolean) : BaseSyncTask(watchInfo) {
    override fun sendCommand() {
        // The !! throws NullPointerException when no helper is registered under this uuidName.
        bleHelp = BleHelperRegistry.helpers[watchInfo.uuidName]!!
        (bleHelp.send(BandDataTypes.SET_MTU, SetMtuCallBack(this)))
    }

    class SetMtuCallBack(private val task: SetMtuTask) : BleCallBack(BandDataTypes.SET_MTU) {
        override fun buildRequest(): ByteArray {
            Logger3.tag("yhe_BleCallBack").log("request ${BandDataTypes.SET_MTU} mtu=${task.mtu} auto=${task.auto}")
            // The MTU is sent as a Short. auto is only logged and is never sent.
            return task.mtu.toShort().toBytesLE()
        }

        override fun onRespondFail(e: Throwable) {
            Logger3.tag("yhe_BleCallBack").log("respond  ${BandDataTypes.SET_MTU.name} get deviceInfo fail  $e")
            task.postResult(Result.failure(TaskException.TaskThrowable(e)))
            task.latch.countDown()
        }

        override fun onRespond(respond: ByteArray) {
            // ByteBuffer reads big-endian. swver is bytes 0–3, bytes 4–9 are skipped, and a reply
            // shorter than 10 bytes throws BufferUnderflowException.
            val bb = ByteBuffer.wrap(respond)
            val swver = bb.int
            bb.int
            bb.short
            // optional trailing field at offset 55
            bb.position(55)
            // A reply of exactly 55 bytes has nothing left, so hwver is 0. With 59 or more bytes,
            // bytes 55–58 are read. position(55) throws when the reply is shorter than 55 bytes.
            val hwver = when (bb.hasRemaining()) {
                false -> 0
                true -> {
                    bb.remaining()
                    bb.int
                }
            }
            task.postResult(Result.success(DeviceInfo2(swver, hwver)))
            task.latch.countDown()
        }

        override fun onError(e: Throwable) {
            task.postResult(Result.failure(TaskException.TaskThrowable(e)))
            task.latch.countDown()

        }
    }


}
