package app.dial.callbacks

/**
 * All fields have defaults, so TimePositionItem() is id 0, unselected.
 */
data class TimePositionItem(
    val id: Int = 0,
    val selected: Boolean = false,
)
