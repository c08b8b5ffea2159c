/*
 * Reducer that removes a picture by id and appends the add placeholder again. If the removed
 * picture was selected, selection moves to the first remaining one; e.g. deleting selected id 1
 * from [1, 2, 3] selects 2.
 */
package com.health.yanhe.mine.store2

import app.dial.callbacks.CustomWatchFaceState
import app.dial.callbacks.PicItem

//删除图片
internal class DelPicUpdate(private val picId:Int) : Function1<CustomWatchFaceState, CustomWatchFaceState> {
    override fun invoke(state: CustomWatchFaceState): CustomWatchFaceState {
        val picList = state.picList.filter { !it.added }
        // An id not in the list throws NoSuchElementException instead of returning a state.
        return state.copy(
            picList = picList.find { it.id == picId }?.let { removePic ->
                //如果是选中状态
                if (removePic.selected) {
                    //删除选中的项目，第一项默认选中
                    picList.filter { it.id != picId }.mapIndexed { index, pic ->
                        PicItem.withSelected(pic,index == 0)
                    } + PicItem(added = true)
                }
                else{
                    picList.filter { it.id != picId } + PicItem(added = true)
                }
            }?: throw NoSuchElementException("Collection contains no element matching the predicate.")
        )
    }
}
