/*
 * Holds one floating-point temperature reading with its timestamp.
 */
package device.health

data class DeviceTemperature(
    val timestamp: Long,
    val temperature: Float,
)
