package app.dial.callbacks

import com.airbnb.mvrx.MavericksState

/**
 * picList starts with a single add entry, so it is never empty initially.
 */
data class CustomWatchFaceState(
        val picList: List<PicItem> = listOf(PicItem(added = true)),
        val timeStyleList: List<TimePositionItem> = ArrayList(),
        val fontStyleList: List<FontItem> = ArrayList(),
        val colorStyleList: List<ColorItem> = ArrayList(),
        val installState: Int = 10,
        val progress: Int = 0,
): MavericksState {
    /** The lists under the names the custom face page reads: the time's styles (fontStyleList), positions (timeStyleList), colours. */
    val timeStyles get() = fontStyleList
    val timePositions get() = timeStyleList
    val colors get() = colorStyleList
}
