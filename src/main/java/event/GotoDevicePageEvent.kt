/*
 * Carries one Boolean flag, show, which stays false unless the caller passes true.
 */
package event

data class GotoDevicePageEvent(
    val show:Boolean = false
)
