package homedevice

import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * One card of the device tab: a bound device from the database with its live connection state,
 * battery and dial image, or (isNodevice) the add-device placeholder that ends the list.
 */
data class DeviceItem(
    val updateTime: Long = 0,
    val realInfo: YheDeviceInfo,
    val isNodevice: Boolean = false,
    val dialLogo: String = "",
    val connectState: YheConnectionState = YheConnectionState.DISCONNECTED,
    val battery: Int = -1
) {
    /** Devices are keyed by serial number, as the connection state and device info are. */
    val id: String get() = realInfo.sn ?: ""
}
