package app.callbacks3

/** Checks on the values a callback or request step is handed. */
object CallbackUtils {
    /** Throws IllegalArgumentException when the value is missing. */
    @JvmStatic
    fun validate(value: Any?) {
        requireNotNull(value)
    }
}
