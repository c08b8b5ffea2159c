package app.dial.callbacks

/**
 * All fields have defaults, so FontItem() is id 0, unselected.
 */
data class FontItem(
    val id: Int = 0,
    val selected: Boolean = false,
) {
    /** The time style this entry stands for (1-3), as the custom face page reads it. */
    val style get() = id
}
