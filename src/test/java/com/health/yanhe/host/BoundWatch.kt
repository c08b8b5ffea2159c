package com.health.yanhe.host

import android.os.Looper
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.base2.device.YheDeviceManager
import command.DeviceCommandSender
import org.robolectric.Shadows.shadowOf
import stub.device.WatchStandIn

/** A Y007 watch stand-in in reach, linked and marked connected, as the pair screen leaves a bound watch. */
object BoundWatch {
    fun link(info: YheDeviceInfo): WatchStandIn {
        val watch = WatchStandIn.start(info.mac!!, 80, "Y007_V1.0.0",
            DeviceCommandSender.SERVICE_UUID, DeviceCommandSender.WRITE_UUID, DeviceCommandSender.NOTIFY_UUID)
        DeviceCommandSender.connect(info.mac!!)
        // Runs the work the connect posts before the watch is marked connected.
        shadowOf(Looper.getMainLooper()).idle()
        YheDeviceManager.setConnectionState(info.sn, YheConnectionState.CONNECTED)
        return watch
    }

    fun unlink(info: YheDeviceInfo) {
        DeviceCommandSender.disconnect()
        YheDeviceManager.setConnectionState(info.sn, YheConnectionState.DISCONNECTED)
    }
}
