package com.health.yanhe.font

import android.content.ComponentName
import android.content.Intent
import com.liulishuo.filedownloader.services.FileDownloadService
import android.os.Looper
import android.widget.TextView
import app.helper.AppNotifySetter
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.device.WatchStandIn
import stub.server.BackendServer

/** Sending the font: the watch's settings and battery are read, the server's font package is downloaded and sent to the watch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class FontSentActivityTest {
    private val server = BackendServer.start(0, null)
    private val device = YheDeviceInfo(sn = "Y006F2", mac = "C0:66:22:33:44:0B")

    @After
    fun stop() {
        DeviceCommandSender.disconnect()
        YheDeviceManager.setConnectionState(device.sn, YheConnectionState.DISCONNECTED)
        AppNotifySetter.remove("debugUrl")
        server.stop()
    }

    @Test
    fun theFontIsSentToTheWatch() {
        AppNotifySetter.put("debugUrl", server.baseUrl())
        // the host binds the font download's service in this process, as a device would
        val service = Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService::class.java),
            service.onBind(Intent()))
        val watch = WatchStandIn.start(device.mac, 80, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(device.mac!!)
        YheDeviceManager.setConnectionState(device.sn, YheConnectionState.CONNECTED)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = Intent(RuntimeEnvironment.getApplication(), FontSentActivity::class.java).putExtra("deviceInfo", device)
        val activity = Robolectric.buildActivity(FontSentActivity::class.java, intent).setup().visible().get()
        fun idleUntil(done: () -> Boolean) {
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
        }
        idleUntil { activity.findViewById<TextView>(R.id.btn_font_send) != null }

        activity.findViewById<TextView>(R.id.btn_font_send).performClick()
        val done = activity.getString(R.string.FA0173)
        idleUntil { activity.findViewById<TextView>(R.id.tv_font_step)?.text == done }

        assertEquals(done, activity.findViewById<TextView>(R.id.tv_font_step).text.toString())
        assertTrue(watch.received.any { it[4].toInt() == 0x7F } && watch.received.any { it[4].toInt() == 0x91 })
        assertEquals(4, watch.received.first { it[4].toInt() == 0x60 }[6].toInt())
    }
}
