/*
 * Carries one Long id, which is zero when the caller gives none.
 */
package event

data class MessageNewEvent(
    val id:Long = 0
)
