package event

/**
 * A status posted on the event bus: [code] says what happened (a sync step finished, a screen
 * should close ...), [data] carries what goes with it.
 */
data class StatusEvent<T> @JvmOverloads constructor(val code: Int, val data: T? = null)
