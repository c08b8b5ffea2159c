/*
 * Starts a WatchStandIn at a fixed MAC and marks a Y007 record for it as currentDevice. It
 * connects through DeviceCommandSender, then drops the watch, and after each step checks the state
 * LiveData for that serial with stateOf. @After disconnects and clears currentDevice, since both
 * are shared across tests.
 */
package com.health.yanhe.device

import android.os.Looper
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** The watch the app works with shows the state of its link: connecting while it comes up, disconnected once dropped. */
@RunWith(RobolectricTestRunner::class)
class YheDeviceStateHelperTest {

    @After
    fun unlink() {
        DeviceCommandSender.disconnect()
        YheDeviceStateHelper.currentDevice = null
    }

    /**
     * stateOf idles the main looper and sleeps 20 ms up to 100 times, returning as soon as the
     * LiveData holds expected. Otherwise it returns whatever value is there, or null when sn has
     * no LiveData, so the assertion shows the state reached.
     */
    private fun stateOf(sn: String, expected: YheConnectionState): YheConnectionState? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = YheDeviceStateHelper.getStateLiveData(sn)?.value
            if (state == expected) return state
            Thread.sleep(20)
        }
        return YheDeviceStateHelper.getStateLiveData(sn)?.value
    }

    @Test
    fun theCurrentWatchFollowsItsLink() {
        val mac = "C0:33:44:55:66:77"
        val watch = WatchStandIn.start(
            mac, 60, "Y007_V1.0.1",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID
        )
        // The record is set before connect; the states are then read under Y007S1, the serial
        // given here, while the connect itself takes only the MAC.
        YheDeviceStateHelper.currentDevice = YheDeviceInfo(sn = "Y007S1", mac = mac, deviceType = "y007")

        DeviceCommandSender.connect(mac)
        assertEquals(YheConnectionState.BINDED, stateOf("Y007S1", YheConnectionState.BINDED))

        // The link ends on the watch's side here, not through DeviceCommandSender.
        watch.drop()
        assertEquals(YheConnectionState.DISCONNECTED, stateOf("Y007S1", YheConnectionState.DISCONNECTED))
        // The manager's own state for the serial must agree with the LiveData.
        assertEquals(YheConnectionState.DISCONNECTED, YheDeviceManager.connectionState("Y007S1"))
    }
}
