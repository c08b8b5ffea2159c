/*
 * Holds one pressure value from the device with its timestamp.
 */
package device.health

data class DevicePressure(
    val timestamp: Long,
    val pressure: Int,
)
