package app.dial.callbacks

/**
 * All fields have defaults. The default url is the empty string.
 */
data class PicItem(
    val id: Int = 0,
    val url: String = "",
    val select: Boolean = false,
    val isAdd: Boolean = false,
) {
    /**
     * Same result as copy(select = select). id, url and isAdd are kept.
     */
    fun withSelected(select: Boolean): PicItem {
        return PicItem(this.id, this.url, select, this.isAdd)
    }
}
