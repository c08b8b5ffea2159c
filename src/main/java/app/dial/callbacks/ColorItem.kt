/*
 * Immutable colour entry with an id, a colour value and a selection flag.
 */
package app.dial.callbacks

data class ColorItem(
    val id: Int = 0,
    val color: Long = 0,
    val selected: Boolean = false,
)
