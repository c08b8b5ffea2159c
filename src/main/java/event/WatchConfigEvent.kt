package event

import com.dornemex.yanheble.ble.y006ble.bean.DeviceConfig

/**
 * config is nullable, so receivers must handle a null configuration.
 */
data class WatchConfigEvent(
    val config:DeviceConfig?
)
