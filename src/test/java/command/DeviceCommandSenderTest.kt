package command

import android.os.Looper
import app.transfer.DeviceInfoStore
import com.tormeria.sdk.ble.ext.EventType
import dial.config.EventCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** The watch link: connect to the stand-in watch over GATT and read what it reports about itself. */
@RunWith(RobolectricTestRunner::class)
class DeviceCommandSenderTest {
    private val events = mutableListOf<Triple<EventType, Int, Any?>>()
    private val listener = object : EventCallback {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            events.add(Triple(type, code, data))
        }
    }

    @After
    fun unlink() {
        DeviceCommandSender.removeEventListener(listener)
        DeviceCommandSender.disconnect()
    }

    @Test
    fun connectsAndReadsBatteryAndVersion() {
        val mac = "C0:11:22:33:44:55"
        val watch = WatchStandIn.start(
            mac, 76, "Y007_V1.2.3",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID
        )
        DeviceCommandSender.addEventListener(listener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY)

        DeviceCommandSender.connect(mac)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Triple(EventType.TYPE_DEVICE_STATE, 2, mac), events.first())
        // version and battery, then the screen-size and MTU requests that the watch's device info (0x92) starts
        assertEquals(listOf(0xAA, 0x91, 0x14, 0xA7), watch.received.map { it[4].toInt() and 0xFF })
        assertTrue(events.toString(), events.contains(Triple(EventType.TYPE_DEVICE_BATTERY, 0, 76)))
        assertEquals("Y007_V1.2.3", DeviceInfoStore.get(mac).getVersion())
        assertEquals(mac, DeviceCommandSender.getLastMac())
    }

    @Test
    fun aDroppedLinkIsReportedOnce() {
        val mac = "C0:11:22:33:44:66"
        val watch = WatchStandIn.start(
            mac, 50, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID
        )
        DeviceCommandSender.addEventListener(listener, EventType.TYPE_DEVICE_STATE)
        DeviceCommandSender.connect(mac)
        shadowOf(Looper.getMainLooper()).idle()

        watch.drop()
        shadowOf(Looper.getMainLooper()).idle()

        // connecting, bound (the watch's device info), dropped
        assertEquals(listOf(2, 3, 0), events.map { it.second })
        assertEquals(mac, events.last().third)
    }
}
