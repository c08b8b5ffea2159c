package com.health.yanhe.device.connect

import android.os.Looper
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** Connecting a Y007 watch: the device shows connecting while the link comes up; a link the watch drops ends the attempt. */
@RunWith(RobolectricTestRunner::class)
class Y007ConnectHelperTest {

    @After
    fun unlink() = DeviceCommandSender.disconnect()

    @Test
    fun aDroppedLinkEndsTheConnectAttemptAsFailed() {
        val mac = "C0:22:33:44:55:66"
        val watch = WatchStandIn.start(
            mac, 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID
        )
        val device = YheDeviceInfo(sn = "Y007C3", mac = mac, deviceType = "y007")

        val attempt = CoroutineScope(Dispatchers.Unconfined).async { Y007ConnectHelper.y007connectDevice(device) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(YheConnectionState.CONNECTING, YheDeviceStateHelper.getStateLiveData("Y007C3")?.value)
        assertEquals(device, YheDeviceStateHelper.currentDevice)

        watch.drop()
        shadowOf(Looper.getMainLooper()).idle()
        val result = attempt.getCompleted()
        assertFalse(result.success)
        assertEquals(0, result.data)
        assertEquals("Y007C3" to 0, YheDeviceManager.connectResult.value)
    }
}
