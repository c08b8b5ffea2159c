package settings

/**
 * One choice of a watch setting's pick list (repeat days, time format, temperature unit): its key,
 * the text shown, whether it is picked, its numeric value (a repeat day's bit) and whether a line
 * follows it.
 */
data class RepeatItem(
    val key: String,
    val content: String,
    val checked: Boolean,
    val value: Int = 0,
    val line: Boolean = true
)
