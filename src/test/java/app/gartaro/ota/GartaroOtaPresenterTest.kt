/*
 * Runs GartaroOtaPresenter against a WatchStandIn whose battery level is set per test. linkWatch
 * starts the watch, binds BluetoothLeService through Robolectric's shadow, connects
 * DeviceCommandSender and clears the frames received while connecting. update writes the firmware
 * to the path the presenter reads. It then attaches the view, calls initOta, resume and
 * startUpdate in that order, and polls until the view logs pushed or stopped.
 */
package app.gartaro.ota

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.health.yanhe.App
import com.health.yanhe.bletransfer.BluetoothLeService
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import kotlin.random.Random

/** The OTA job: the presenter checks the watch's battery, then sends the firmware file through the pipe to the watch. */
@RunWith(RobolectricTestRunner::class)
class GartaroOtaPresenterTest {
    private val events = mutableListOf<String>()
    private val view = object : GartaroOtaView {
        override fun onUpdateProgress(progress: Int) { events.add("progress $progress") }
        override fun onUpdateStopped() { events.add("stopped") }
        override fun onUpdateFailed() { events.add("failed") }
        override fun onOtaReady() {}
        override fun onUpdateError() { events.add("error") }
        override fun onUpdateInterrupted() { events.add("interrupted") }
        override fun onUpdateAborted() { events.add("aborted") }
        override fun onUpdateSuccess(version: String) {}
        override fun onFilePushSuccess() { events.add("pushed") }
    }
    private val presenter = GartaroOtaPresenter()

    /**
     * Releasing the presenter and disconnecting after each test keeps its link and presenter work
     * out of the next test.
     */
    @After
    fun tearDown() {
        presenter.release()
        DeviceCommandSender.disconnect()
    }

    private fun linkWatch(mac: String, battery: Int): WatchStandIn {
        val app = App.context
        val watch = WatchStandIn.start(mac, battery, "Y007_V1.2.3",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        // The shadow makes bindService for BluetoothLeService hand back this service's binder, so
        // code that binds the service gets a real instance.
        val service = Robolectric.setupService(BluetoothLeService::class.java)
        shadowOf(App.instance).setComponentNameAndServiceForBindService(
            ComponentName(app, BluetoothLeService::class.java), service.onBind(Intent()))
        DeviceCommandSender.connect(mac)
        shadowOf(Looper.getMainLooper()).idle()
        // Clearing here keeps connect-time frames out, so the first frame the tests see is the
        // first one sent after linking.
        watch.received.clear()
        return watch
    }

    private fun update(firmware: ByteArray) {
        File(App.context.cacheDir, "BandManager/GartaroROMUpgrade").apply { mkdirs() }
            .resolve("ota_package.bin").writeBytes(firmware)
        presenter.attach(view)
        presenter.initOta()
        presenter.resume()
        presenter.startUpdate()
        // Each round sleeps 5 ms for background threads, then advances the main looper's clock by
        // 100 ms so delayed messages fire. 2000 rounds bound the wait.
        for (i in 0 until 2000) {
            if ("pushed" in events || "stopped" in events) break
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun firmwareFileReachesTheWatch() {
        val watch = linkWatch("C0:11:22:33:44:77", 76)
        val firmware = Random(7).nextBytes(1000)

        update(firmware)

        // The first frame must have 0x91 at index 4. Frames whose first byte is 2 carry firmware
        // after that byte, and joined in order they must equal the 1000 random bytes.
        assertEquals(0x91, watch.received.first()[4].toInt() and 0xFF)
        assertTrue(events.toString(), events.containsAll(listOf("progress 100", "pushed")))
        val sent = ByteArrayOutputStream()
        watch.received.filter { it[0].toInt() == 2 }.forEach { sent.write(it, 1, it.size - 1) }
        assertArrayEquals(firmware, sent.toByteArray())
    }

    @Test
    fun aWatchBelow30PercentGetsNoFirmware() {
        val watch = linkWatch("C0:11:22:33:44:78", 29)

        update(Random(8).nextBytes(100))

        // At battery 29 the watch receives only the 0x91 frame, no firmware, and the view hears
        // only stopped.
        assertEquals(listOf("stopped"), events)
        assertEquals(listOf(0x91), watch.received.map { it[4].toInt() and 0xFF })
    }

    @Test
    fun aTimeZoneChangeSetsTheWatchClock() {
        val watch = linkWatch("C0:11:22:33:44:79", 76)
        presenter.loadDfuState()
        DeviceManager()

        // The broadcast is delivered on the main looper, so the looper is idled before the watch's
        // recorded calls are read.
        App.context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(watch.calls.toString(), watch.calls.any { it.startsWith("write_time") })
    }
}
