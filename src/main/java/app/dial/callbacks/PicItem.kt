package app.dial.callbacks

/**
 * All fields have defaults. The default pic (the picture's path) is the empty string; added marks the add tile.
 */
data class PicItem(
    val id: Int = 0,
    val pic: String = "",
    val selected: Boolean = false,
    val added: Boolean = false,
) {
    /** The add tile, as the custom face page reads it. */
    val isAdd get() = added

    /** The picture's path, as the custom face page reads it. */
    val path get() = pic

    companion object {
        /**
         * Same result as item.copy(selected = selected). id, pic and added are kept.
         */
        @JvmStatic
        fun withSelected(item: PicItem, selected: Boolean): PicItem {
            return PicItem(item.id, item.pic, selected, item.added)
        }
    }
}
