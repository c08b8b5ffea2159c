/*
 * Holds one sleep record: sleep type and sleep time, timestamped.
 */
package device.health

data class DeviceSleep(
    val timestamp: Long,
    val sleepType: Int,
    val sleepTime: Int,
)
