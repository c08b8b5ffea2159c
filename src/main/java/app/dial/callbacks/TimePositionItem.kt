package app.dial.callbacks

/**
 * All fields have defaults, so TimePositionItem() is id 0, unselected.
 */
data class TimePositionItem(
    val id: Int = 0,
    val selected: Boolean = false,
) {
    /** The time's position this entry stands for (0 top, 1 centre, 2 bottom), as the custom face page reads it. */
    val position get() = id
}
