package event

/**
 * A single Int state with a zero default; a no-argument instance equals WaitFinishEvent(0).
 */
data class WaitFinishEvent(
    val state:Int = 0
)
