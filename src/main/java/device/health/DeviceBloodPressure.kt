/*
 * Holds one systolic and diastolic pressure reading with its timestamp.
 */
package device.health

data class DeviceBloodPressure(
    val timestamp: Long,
    val systolicPressure: Int,
    val diastolicPressure: Int,
)
