/*
 * Holds the custom watch face editor state and applies each user change through setState, either
 * inline or through the reducer classes in this package. The constructor fills the picture, time
 * position, font and color lists with the first entry preselected, so later updates only move the
 * selection. Picture reducers strip the add placeholder and append it again, which keeps it last.
 */
package com.health.yanhe.mine.store2

import com.airbnb.mvrx.MavericksViewModel
import app.dial.callbacks.ColorItem
import app.dial.callbacks.CustomWatchFaceState
import app.dial.callbacks.FontItem
import app.dial.callbacks.PicItem
import app.dial.callbacks.TimePositionItem
import app.helper.AppNotifySetter

class CustomWatchFaceModel(initialState: CustomWatchFaceState) :
    MavericksViewModel<CustomWatchFaceState>(initialState) {
    init {
        // 初始化带已选中状态的默认数据
        val initialPicList = AppNotifySetter.getStringSet("y007dialbg", setOf())
            .mapIndexed { index, url -> PicItem(id = index + 1, pic =  url, selected = index == 0, added = false) }+
        PicItem(added = true) //added为true表示添加
        //时间位置
        val initialTimeStyleList = listOf(
            TimePositionItem(0, true), //选中
            TimePositionItem(1, false),
            TimePositionItem(2, false)
        )
        //字体
        val initialFontStyleList = listOf(
            FontItem(1, true), //选中
            FontItem(2, false),
            FontItem(3, false)
        )
        //颜色
        val initialColorStyleList = listOf(
            ColorItem(0, 0xFFFFFFFF, true), //选中
            ColorItem(1, 0xFFD8D8D8, false),
            ColorItem(2, 0xFFFFF701, false),
            ColorItem(3, 0xFFFFB808, false),
            ColorItem(4, 0xFFFF8800, false),
            ColorItem(5, 0xFFFF506F, false),
            ColorItem(6, 0xFF963DF5, false),
            ColorItem(7, 0xFF6338F5, false),
            ColorItem(8, 0xFF386BF5, false),
            ColorItem(9, 0xFF32C5FF, false),
            ColorItem(10, 0xFF3DC977, false),
            ColorItem(11, 0xFF000000, false)
        )

        // Replaces whatever lists the initial state carried.
        setState {
            copy(
                picList = initialPicList,
                timeStyleList = initialTimeStyleList,
                fontStyleList = initialFontStyleList,
                colorStyleList = initialColorStyleList
            )
        }
    }

    /**
     * Selects the font item matching selectId and clears the rest.
     */
    fun updateTimeStyle(selectId: Int) {
        setState {
            copy(
                fontStyleList = fontStyleList.map {
                    if (selectId == it.id) {
                        FontItem(it.id, true)
                    } else FontItem(it.id, false)
                }
            )
        }
    }
    fun updateInstallState(installState:Int){
        setState {
            copy(
                installState = installState
            )
        }
    }
    /**
     * Uses the same selection pattern for time positions; an id outside 0 to 2 clears them all.
     */
    fun updateTimePosition(selectId: Int) {
        setState {
            copy(
                timeStyleList = timeStyleList.map {
                    if (selectId == it.id) {
                        TimePositionItem(it.id, true)
                    } else TimePositionItem(it.id, false)
                }
            )
        }
    }

    fun updateProgress(progress: Int) {
        setState { copy(progress = progress) }
    }

    /**
     * Picture and color changes go through reducer objects, which setState runs on the current
     * state.
     */
    fun addPics(pic: PicItem) = setState(AddPicsUpdate(pic))

    fun updateSelectPic(picId: Int) = setState(SelectPicUpdate(picId))

    fun delPic(picId: Int) = setState(DelPicUpdate(picId))

    fun updateColorSelect(selectId: Int) = setState(ColorSelectUpdate(selectId))
}
