package ble

import command.DeviceCommandSender

/** The watch the app's link is to. */
object BleDeviceHelper {
    @JvmStatic
    fun getCurrentMac(): String = DeviceCommandSender.getLastMac()
}
