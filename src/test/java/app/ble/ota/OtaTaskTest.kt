/*
 * Runs one OtaTask against a WatchStandIn linked through DeviceCommandSender. The 500 font bytes
 * go to the file that OtaTask.packageFile(4) returns, and the same 4 is passed in the OtaBinInfo.
 * An IO coroutine waits on OtaStateHelper.eventFlow for the first state that is not OtaStateIdle,
 * while the main looper is pumped until that state is set. The frames the watch received must then
 * show two things: the 0x60 frame carries that 4 at index 6, and the 0x62 frames rebuild the
 * package.
 */
package app.ble.ota

import android.os.Looper
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import command.DeviceCommandSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ota.OtaBinInfo
import stub.device.WatchStandIn
import java.io.File

/** A font package goes to the watch: its info, then its data from the offset the watch holds, and the send ends done. */
@RunWith(RobolectricTestRunner::class)
class OtaTaskTest {
    @After
    fun unlink() = DeviceCommandSender.disconnect()

    @Test
    fun theFontReachesTheWatch() {
        val band = WatchInfo("Y006F1", "Y006", "C0:66:22:33:44:09", ByteArray(0))
        val watch = WatchStandIn.start(band.mac, 80, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(band.mac)
        shadowOf(Looper.getMainLooper()).idle()
        val font = ByteArray(500) { it.toByte() }
        OtaTask.packageFile(4).apply { parentFile?.mkdirs() }.writeBytes(font)
        var end: OtaState? = null
        // The collector is launched before execute, and the 100 ms pause lets it subscribe before
        // the task emits. first skips every OtaStateIdle and ends the coroutine on the first other
        // state.
        CoroutineScope(Dispatchers.IO).launch { end = OtaStateHelper.eventFlow.first { it !is OtaState.OtaStateIdle } }
        Thread.sleep(100)

        OtaTask(OtaBinInfo("00112233445566778899aabbccddeeff", byteArrayOf(0, 0, 0, 1), 0, 4, null), band).execute()
        // Up to 300 rounds, 20 ms apart (about 6 s). Each round idles the main looper and stops as
        // soon as the collector has set end.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (end != null) break
            Thread.sleep(20)
        }

        assertEquals(OtaState.OtaStateDone, end)
        assertEquals(4, watch.received.first { it[4].toInt() == 0x60 }[6].toInt())
        // Payload starts at index 11 of each 0x62 frame. Joined in arrival order, the payloads
        // must equal the font bytes exactly.
        val data = watch.received.filter { it[4].toInt() == 0x62 }.map { it.copyOfRange(11, it.size) }
        assertArrayEquals(font, data.reduce { a, b -> a + b })
    }
}
