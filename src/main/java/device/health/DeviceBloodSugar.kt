/*
 * Holds one floating-point blood sugar reading with its timestamp.
 */
package device.health

data class DeviceBloodSugar(
    val timestamp: Long,
    val bloodSugar: Float,
)
