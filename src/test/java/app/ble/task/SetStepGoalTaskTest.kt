/*
 * Sets the step goal through SetStepGoalTask and reads the Boolean that SetY006TargetStepCallback
 * resumes a suspended coroutine with. setGoal wraps the callback in an async and pumps the main
 * looper until the async completes. One test links a WatchStandIn first and inspects the 0x75
 * frame the band received. The other runs with no link and expects false.
 */
package app.ble.task

import android.os.Looper
import app.zalranix.SetY006TargetStepCallback
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import command.DeviceCommandSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** The Y006 band's step goal over the watch link: sent as 4 little-endian bytes and confirmed; with no link the task fails. */
@RunWith(RobolectricTestRunner::class)
class SetStepGoalTaskTest {
    private val band = WatchInfo("Y006B1", "Y006", "C0:66:22:33:44:07", ByteArray(0))

    @After
    fun unlink() = DeviceCommandSender.disconnect()

    /**
     * Dispatchers.Unconfined runs the async body at once on the calling thread, so the task has
     * started before the polling loop begins. Up to 1000 rounds of 20 ms give it about 20 s.
     * getCompleted throws if the async still has no result.
     */
    private fun setGoal(steps: Int): Boolean {
        val done = CoroutineScope(Dispatchers.Unconfined).async {
            suspendCancellableCoroutine<Boolean> { c ->
                SetStepGoalTask(steps, band).apply { setCallback(SetY006TargetStepCallback(c, steps)) }.start()
            }
        }
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done.isCompleted) break
            Thread.sleep(20)
        }
        return done.getCompleted()
    }

    @Test
    fun theBandConfirmsTheGoalItWasSent() {
        val watch = WatchStandIn.start(band.mac, 60, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(band.mac)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, setGoal(10000))
        val frame = watch.received.last { it[4].toInt() == 0x75 }
        // 10000 is 0x2710, so its little-endian bytes from index 6 read 0x10, 0x27, 0, 0.
        assertEquals(listOf(0x10, 0x27, 0, 0), frame.drop(6).map { it.toInt() and 0xFF })
    }

    @Test
    fun withNoLinkTheGoalFails() {
        assertEquals(false, setGoal(8000))
    }
}
