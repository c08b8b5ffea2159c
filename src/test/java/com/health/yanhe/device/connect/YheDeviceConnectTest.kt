/*
 * Signs in, starts a WatchStandIn that reports battery 57, and connects to it. It then runs
 * YheDeviceConnect.y006dataAndOta for a y006 record inside a main-dispatcher coroutine with empty
 * callbacks. The test idles the main looper until the coroutine sets ended, then checks the frames
 * the watch received: their command bytes, the stored battery level, and the payload of the last
 * 0x75 frame.
 */
package com.health.yanhe.device.connect

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** A Y006 band's config after connecting: time, battery, profile and step goal go over the watch link, then the OTA check. */
@RunWith(RobolectricTestRunner::class)
class YheDeviceConnectTest {
    private val t = LoginTestSupport()

    @After
    fun stop() {
        DeviceCommandSender.disconnect()
        t.stop()
    }

    @Test
    fun y006ConfigSetsTheBandAndReadsItsBattery() {
        t.signIn("band@example.org")
        val mac = "C0:66:22:33:44:06"
        val watch = WatchStandIn.start(mac, 57, "Y006_V2.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(mac)
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val info = YheDeviceInfo(sn = "Y006A123456", mac = mac, deviceType = "y006", romVersion = 0x020000)

        var ended = false
        // Dispatchers.Main runs on Robolectric's main looper, so the coroutine moves only while
        // the loop below idles that looper.
        CoroutineScope(Dispatchers.Main).launch {
            YheDeviceConnect(activity).y006dataAndOta(info, false, {}, { _, _, _ -> })
            ended = true
        }
        // The loop runs up to 300 rounds with 20 ms sleeps, about 6 s, and the sleeps give real
        // time to work done off the main thread.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (ended) break
            Thread.sleep(20)
        }
        assertTrue(ended)
        // Byte 4 of each frame is its command, masked with 0xFF because bytes are signed. Frames
        // with other commands are filtered out, so only the order of these four counts.
        val commands = watch.received.map { it[4].toInt() and 0xFF }.filter { it in listOf(0x93, 0x91, 0x74, 0x75) }
        // takeLast(4) ignores earlier frames with the same commands; the last four must arrive in
        // this order.
        assertEquals(listOf(0x93, 0x91, 0x74, 0x75), commands.takeLast(4))
        assertEquals(57, YheDeviceManager.getBatteryLive(info.sn).value?.level)
        // drop(6) keeps the frame's bytes from index 6 on, and comparing them to four values also
        // fixes the frame at ten bytes. The unmasked compare works here because 0x75 is below
        // 0x80.
        assertEquals(listOf(0x10, 0x27, 0, 0), watch.received.last { it[4].toInt() == 0x75 }.drop(6).map { it.toInt() and 0xFF })
    }
}
