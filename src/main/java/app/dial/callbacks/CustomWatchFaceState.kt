package app.dial.callbacks

import com.airbnb.mvrx.MavericksState

/**
 * picList starts with a single isAdd entry, so it is never empty initially.
 */
data class CustomWatchFaceState(
        val picList: List<PicItem> = listOf(PicItem(isAdd = true)),
        val timeStyleList: List<TimePositionItem> = ArrayList(),
        val fontStyleList: List<FontItem> = ArrayList(),
        val colorStyleList: List<ColorItem> = ArrayList(),
        val installState: Int = 10,
        val progress: Int = 0,
): MavericksState
