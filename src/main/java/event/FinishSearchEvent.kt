/*
 * Carries one Int named stats, zero by default; equals and hashCode come from it alone.
 */
package event

data class FinishSearchEvent(
    val stats:Int = 0
)
