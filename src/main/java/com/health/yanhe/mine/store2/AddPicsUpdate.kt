/*
 * Reducer that appends a picture to the custom watch face list and keeps the add placeholder as
 * the last entry.
 */
package com.health.yanhe.mine.store2

import app.dial.callbacks.CustomWatchFaceState
import app.dial.callbacks.PicItem

//添加图片
internal class AddPicsUpdate(private val pic:PicItem) : Function1<CustomWatchFaceState, CustomWatchFaceState> {
    override fun invoke(state: CustomWatchFaceState): CustomWatchFaceState {
        var picList = state.picList
        //去掉添加图片
        picList = picList.filter { !it.added }
        //true表示全部非选中
        val isAllNotSelected = picList.all { !it.selected }
        //去掉添加图片
        picList = picList.filter { !it.added }
        return state.copy(
            picList = picList.run {
                // The new picture is selected only when no existing one is: [A, B] both
                // unselected, or an empty list, gives [A, B, new(selected), placeholder].
                plus(PicItem.withSelected(pic, isAllNotSelected)).plus(PicItem(added = true))
            }
        )
    }

}
