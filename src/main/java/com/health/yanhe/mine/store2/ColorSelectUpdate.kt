/*
 * Reducer that marks only the color with the given id as selected and clears all others; an
 * unknown id leaves none selected.
 */
package com.health.yanhe.mine.store2

import app.dial.callbacks.ColorItem
import app.dial.callbacks.CustomWatchFaceState

//选中颜色
internal class ColorSelectUpdate(private val selectId:Int  ) : Function1<CustomWatchFaceState, CustomWatchFaceState> {
    override fun invoke(state: CustomWatchFaceState): CustomWatchFaceState {

        val colorStyleList = state.colorStyleList.map {
            if (selectId == it.id) {
                // Items are rebuilt, not copied, and keep only their id and color.
                ColorItem(it.id,it.color, selected = true)
            } else ColorItem(it.id,it.color,selected = false)
        }

        return state.copy(
            colorStyleList = colorStyleList
        )
    }

}
