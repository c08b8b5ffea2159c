/*
 * The same single-Boolean shape; two instances with equal flags compare equal.
 */
package event

data class HealthReportAskFinishEvent(
    val state:Boolean = false
)
