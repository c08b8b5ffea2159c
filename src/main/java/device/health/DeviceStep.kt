/*
 * Holds one step count and kacl value with its timestamp.
 */
package device.health

data class DeviceStep(
    val timestamp: Long,
    val step: Int,
    val kacl: Int,
)
