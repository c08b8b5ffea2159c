/*
 * Holds one breathe value from the device with its timestamp.
 */
package device.health

data class DeviceBreathe(
    val timestamp: Long,
    val breathe: Int,
)
