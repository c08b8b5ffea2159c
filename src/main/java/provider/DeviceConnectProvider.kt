package provider

import com.health.yanhe.device.connect.YheDeviceConnect

/** An activity that holds the connect checks its fragments run (MainActivity). */
interface DeviceConnectProvider {
    fun getDeviceConnect(): YheDeviceConnect
}
