package com.health.yanhe.mine.store

import android.content.Intent
import android.os.Looper
import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.device.WatchStandIn

/** Installing a dial the Y006 watch holds: the app reads the watch's dials, asks, and sets the dial's position on the watch. */
@RunWith(RobolectricTestRunner::class)
class DialInstallActivityTest {
    @After
    fun unlink() = DeviceCommandSender.disconnect()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun installingSetsTheDialOnTheWatch() {
        val device = YheDeviceInfo(sn = "Y006D2", mac = "C0:66:22:33:44:0A")
        val watch = WatchStandIn.start(device.mac, 70, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        watch.dials.addAll(listOf(1L, 9L))
        DeviceCommandSender.connect(device.mac!!)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), DialInstallActivity::class.java)
            .putExtra("deviceInfo", device)
            .putExtra("dial_bean", WatchDailInfo(dialId = 9, dialPos = 3, local = true, name = "Blue"))
        val activity = Robolectric.buildActivity(DialInstallActivity::class.java, intent).setup().get()

        activity.binding!!.btnInstall.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pos).performClick()
        idleUntil { watch.received.any { it[4].toInt() == 0x70 } }

        assertEquals(1, watch.received.count { it[4].toInt() == 0x71 })
        val frame = watch.received.last { it[4].toInt() == 0x70 }
        assertEquals(listOf(3, 0, 0, 0), frame.drop(6).map { it.toInt() and 0xFF })
    }
}
