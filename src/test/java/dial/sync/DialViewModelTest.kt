package dial.sync

import android.app.Activity
import android.os.Looper
import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.device.WatchStandIn

/** Confirming the set-dial dialog sends the dial's position to the watch, which makes it the current dial. */
@RunWith(RobolectricTestRunner::class)
class DialViewModelTest {
    @After
    fun unlink() = DeviceCommandSender.disconnect()

    @Test
    fun confirmingSetsTheDialOnTheWatch() {
        val device = YheDeviceInfo(sn = "Y006D1", mac = "C0:66:22:33:44:08")
        val watch = WatchStandIn.start(device.mac, 60, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(device.mac!!)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        DialViewModel(device).showSetDialog(activity, WatchDailInfo(dialId = 9, dialPos = 3))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pos).performClick()
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (device.dial?.current == true) break
            Thread.sleep(20)
        }

        assertTrue(device.dial!!.current)
        assertEquals(3L, device.dial!!.dialPos)
        val frame = watch.received.last { it[4].toInt() == 0x70 }
        assertEquals(listOf(3, 0, 0, 0), frame.drop(6).map { it.toInt() and 0xFF })
    }
}
