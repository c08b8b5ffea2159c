/*
 * Reducer that selects only the picture with the given id, clears the others and keeps the add
 * placeholder last.
 */
package com.health.yanhe.mine.store2

import app.dial.callbacks.CustomWatchFaceState
import app.dial.callbacks.PicItem

//点击item
internal class SelectPicUpdate(private val picId:Int  ) : Function1<CustomWatchFaceState, CustomWatchFaceState> {
    override fun invoke(state: CustomWatchFaceState): CustomWatchFaceState {
        // An unmatched id leaves no picture selected.
        val picList = state.picList.filter { !it.added }.map {
            if (picId == it.id) {
                PicItem.withSelected(it,true)
            } else PicItem.withSelected(it,false)
        }.plus(PicItem(added = true))
        return state.copy(
            picList = picList
        )
    }

}
