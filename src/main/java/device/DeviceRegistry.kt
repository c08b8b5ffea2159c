/*
 * Maps each device type's key to its feature handler; any type whose key is absent gets a new
 * UnknownDevice instead of null.
 */
package device

import com.health.yanhe.base2.device.YheDeviceType
import java.util.HashMap

object DeviceRegistry {
    val handlers: HashMap<String, DeviceFeatures> = hashMapOf(
        YheDeviceType.y001.key() to Y001Device(),
        YheDeviceType.y006.key() to Y006Device(),
        YheDeviceType.y007.key() to Y007Device(),
    )

    fun forDeviceType(type: YheDeviceType): DeviceFeatures =
        handlers[type.key()] ?: UnknownDevice()
}
