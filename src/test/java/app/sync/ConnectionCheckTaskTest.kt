/*
 * Registers the test on EventBus for every event type and runs ConnectionCheckTask for the current
 * watch twice: first before its state is set to CONNECTED, then after. The posted list keeps
 * events in arrival order, and that order is checked. Teardown unregisters the test and resets the
 * watch state and current device, which are shared singletons.
 */
package app.sync

import app.dispatch.ConnectedActions
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.YheDeviceInfo
import event.ShowBpGuideEvent
import event.StatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The check after a sync: a connected current watch gets the connected actions and the BP guide; the status goes out either way. */
@RunWith(RobolectricTestRunner::class)
class ConnectionCheckTaskTest {
    /**
     * Subscribers default to the posting thread, so this list is filled by the time execute
     * returns.
     */
    private val posted = mutableListOf<Any>()

    /**
     * An Any parameter receives every posted event, ConnectedActions values included.
     */
    @Subscribe
    fun onEvent(event: Any) {
        posted.add(event)
    }

    @After
    fun reset() {
        EventBus.getDefault().unregister(this)
        YheDeviceManager.setConnectionState("Y007C1", YheConnectionState.DISCONNECTED)
        YheDeviceManager.currentDevice.value = null
    }

    @Test
    fun connectedWatchGetsConnectedActionsAndBpGuide() {
        EventBus.getDefault().register(this)
        YheDeviceManager.currentDevice.value = YheDeviceInfo(sn = "Y007C1", mac = "AA:BB:CC:DD:EE:01")

        ConnectionCheckTask(true).execute()
        // Not connected: only the status event is posted.
        assertEquals(listOf(StatusEvent(23, 0)), posted)

        posted.clear()
        YheDeviceManager.setConnectionState("Y007C1", YheConnectionState.CONNECTED)
        ConnectionCheckTask(true).execute()
        // Connected: the connected action comes first, then the BP guide, then the same status
        // event.
        assertEquals(ConnectedActions.ON_CONNECTED, posted[0])
        assertEquals(ShowBpGuideEvent::class.java, posted[1].javaClass)
        assertEquals(StatusEvent(23, 0), posted[2])
    }
}
