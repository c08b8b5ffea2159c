package app.ble.analyzer

import android.os.Looper
import app.devicesettings.DeviceSettings
import app.helper.AppNotifySetter
import com.health.yanhe.host.BoundWatch
import com.health.yanhe.room.database.YheDeviceInfo
import com.tormeria.sdk.ble.ext.EventType
import com.tormeria.sdk.ble.ext.settings.DeviceSettingsMgr
import command.DeviceCommandSender
import dial.config.EventCallback
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.CommandEntry
import stub.device.WatchStandIn
import stub.server.BackendServer
import java.util.concurrent.CopyOnWriteArrayList

/** The watch's own events over its link: its payment socket through AliSocketMgr to the service, its menstrual and ring events to the app's listeners. */
@RunWith(RobolectricTestRunner::class)
class DeviceEventAnalyzerTest {
    private val info = YheDeviceInfo(sn = "Y007E1", mac = "C0:07:22:33:44:61")
    private lateinit var watch: WatchStandIn
    private val events = CopyOnWriteArrayList<Triple<EventType, Int, Any?>>()
    private val callback = object : EventCallback {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            events.add(Triple(type, code, data))
        }
    }

    @Before
    fun link() {
        watch = BoundWatch.link(info)
        DeviceCommandSender.addEventListener(callback, EventType.TYPE_MENSTRUAL, EventType.TYPE_CUSTOM_RING)
    }

    @After
    fun unlink() {
        DeviceCommandSender.removeEventListener(callback)
        BoundWatch.unlink(info)
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    @Test
    fun theWatchOpensAndClosesItsSocketAtThePaymentService() {
        val server = BackendServer.start(0, null)
        AppNotifySetter.put("aliSocketDebugUrl", server.paySocket().address())
        try {
            val written = watch.received.size
            watch.raiseEvent(0xEA, 0x23, 0x01)
            until { server.paySocket().open() == 1 }
            // The app tells the watch once the socket is open
            until { watch.received.size > written }
            watch.raiseEvent(0xEA, 0x23, 0x02)
            until { server.paySocket().open() == 0 }
            assertEquals(1, server.paySocket().accepted())
        } finally {
            AppNotifySetter.remove("aliSocketDebugUrl")
            server.stop()
        }
    }

    /** Menstrual data: its type and the two-byte CRC of what the watch holds. */
    @Test
    fun aMenstrualEventReachesTheListeners() {
        watch.raiseEvent(0xAB, 0xE7, 0x00, 3, 0x12, 0x34)
        until { events.isNotEmpty() }
        assertEquals(Triple(EventType.TYPE_MENSTRUAL, 3, 0x1234), events.single())
    }

    /** An AI recording request that ends before its payload is passed over, and the watch's next event still arrives. */
    @Test
    fun aShortAiRequestLeavesTheNextEventFlowing() {
        watch.raiseEvent(0xEA, 0x11, 0x01)
        watch.raiseEvent(0xAB, 0xE7, 0x00, 3, 0x12, 0x34)
        until { events.isNotEmpty() }
        assertEquals(Triple(EventType.TYPE_MENSTRUAL, 3, 0x1234), events.single())
    }

    /** The ring playing on the watch: its list, the operation and the ring's four-byte id. */
    @Test
    fun aRingEventReachesTheListeners() {
        watch.raiseEvent(0xEA, 0x18, 0x02, 1, 2, 0, 1, 0x02, 0x03)
        until { events.isNotEmpty() }
        val (type, code, data) = events.single()
        assertEquals(EventType.TYPE_CUSTOM_RING to 1, type to code)
        assertEquals(JSONObject(mapOf("typeId" to 1, "operation" to 2, "musicId" to 0x10203)).toString(), data.toString())
    }

    /** A contact deleted on the watch: its digit count, then the digits two a byte, low nibble first. */
    @Test
    fun aContactDeletedOnTheWatchLeavesTheSettings() {
        DeviceSettingsMgr.getSettings(info.mac).commandHistory.addAll(listOf(CommandEntry("123"), CommandEntry("4567")))
        DeviceCommandSender.addEventListener(callback, EventType.TYPE_SICHE_SETTING_CHANGE)
        try {
            watch.raiseEvent(0xAB, 0xA3, 0xFF, 3, 0x21, 0x03)
            until { events.isNotEmpty() }
            assertEquals(Triple(EventType.TYPE_SICHE_SETTING_CHANGE, 0, null), events.single())
            assertEquals(listOf("4567"), DeviceSettingsMgr.getSettings(info.mac).commandHistory.map { (it as CommandEntry).phoneNumber })
        } finally {
            DeviceSettingsMgr.saveSettings(DeviceSettings(info.mac!!))
        }
    }
}
