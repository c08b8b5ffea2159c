package app.ble.analyzer

import com.tormeria.sdk.ble.ext.EventType
import device.health.DeviceHeartRate
import device.health.DeviceSleep
import dial.config.EventCallback
import events.EventDispatcher
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch link's sync analyzer turns the Y007's sync answers into record events. */
@RunWith(RobolectricTestRunner::class)
class DataSyncAnalyzerTest {
    private val events = mutableListOf<Triple<EventType, Int, Any?>>()
    private val callback = object : EventCallback {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            events.add(Triple(type, code, data))
        }
    }

    @Before
    fun start() = EventDispatcher.addListener(callback, EventType.TYPE_SYNC_DATA, EventType.TYPE_SYNC_OVER)

    @After
    fun stop() = EventDispatcher.removeListener(callback)

    private fun analyze(vararg frame: Int) {
        DataSyncAnalyzer(0).analyze("M", ByteArray(frame.size) { frame[it].toByte() }, frame.toList())
    }

    /** A frame carries whole records one after another; a cut-off record at its end is not read. */
    @Test
    fun everyWholeRecordOfAFrameIsDispatched() {
        analyze(0xAB, 0, 16, 0xFF, 0x51, 0x11, 0x6A, 0, 0, 0, 70, 0x6A, 0, 0, 60, 200, 0x6A, 0, 0)
        assertEquals(listOf(Triple(EventType.TYPE_SYNC_DATA, 3, DeviceHeartRate(0x6A000000L, 70)),
            Triple(EventType.TYPE_SYNC_DATA, 3, DeviceHeartRate(0x6A00003CL, 200))), events)
    }

    /** Sleep carries its type and a two-byte minute count; 0x52 ends the sync with the count, 0xB7 refuses it. */
    @Test
    fun sleepAndTheSyncsEnd() {
        analyze(0xAB, 0, 10, 0xFF, 0x51, 0x20, 0x6A, 0, 0, 0, 1, 0x01, 0x3B)
        analyze(0xAB, 0, 4, 0xFF, 0x52, 0, 1)
        analyze(0xAB, 0, 2, 0xFF, 0xB7)
        assertEquals(listOf(Triple(EventType.TYPE_SYNC_DATA, 2, DeviceSleep(0x6A000000L, 1, 315)),
            Triple(EventType.TYPE_SYNC_OVER, 1, "M"), Triple(EventType.TYPE_SYNC_OVER, -1, "M")), events)
    }
}
