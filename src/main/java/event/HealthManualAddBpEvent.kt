/*
 * One Boolean state, false by default, so a no-argument instance means false.
 */
package event

data class HealthManualAddBpEvent(
    val state:Boolean = false
)
