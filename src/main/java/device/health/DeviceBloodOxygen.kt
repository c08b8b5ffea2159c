/*
 * Holds one blood oxygen reading paired with its timestamp.
 */
package device.health

data class DeviceBloodOxygen(
    val timestamp: Long,
    val bloodOxygen: Int,
)
