/*
 * Holds one sport record: type, time, duration, steps, kcal, distance, heart.
 */
package device.health

data class DeviceSport(
    val type: Int,
    val timestamp: Long,
    val duration: Int,
    val step: Int,
    val kcal: Int,
    val distance: Int,
    val heart: Int
)
