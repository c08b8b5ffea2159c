package app.callbacks3

/** Checks on the values a callback or request step is handed. */
object CallbackUtils {
    /** Throws IllegalArgumentException when the value is missing. */
    @JvmStatic
    fun validate(value: Any?) {
        requireNotNull(value)
    }

    /** Tags the request with the Kotlin class that its response is read as. */
    @JvmStatic
    fun applyTag(builder: okhttp3.Request.Builder, type: kotlin.reflect.KClass<*>) {
        builder.tag(kotlin.reflect.KClass::class.java, type)
    }
}
