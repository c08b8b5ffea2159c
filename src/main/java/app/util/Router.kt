package app.util

/** Small text helpers that the duration spans build their parts with. */
object Router {
    /** The builder's text followed by value and suffix, e.g. ("7 h ", 30, "") gives "7 h 30". */
    @JvmStatic
    fun appendIntText(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** prefix, value and suffix, e.g. (" ", 7, "") gives " 7". */
    @JvmStatic
    fun prefixInt(prefix: String, value: Int, suffix: String): String = prefix + value + suffix
}
