/*
 * Holds one heart rate reading from the device with timestamp.
 */
package device.health

data class DeviceHeartRate(
    val timestamp: Long,
    val heartRate: Int,
)
