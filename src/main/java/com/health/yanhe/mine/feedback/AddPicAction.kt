/*
 * Reducer that adds one feedback picture. It keeps a trailing add-placeholder unless the list has
 * reached four entries.
 */
package com.health.yanhe.mine.feedback

import feedbackui.FeedBackPic
import feedbackui.FeedBackState

class AddPicAction(val pic: FeedBackPic) : Function1<FeedBackState, FeedBackState> {
    override fun invoke(state: FeedBackState): FeedBackState {
        var kotlinQList = state.pics.filter { !it.isAdd }.toList().plus(pic)
        // With 2 real pictures, adding one gives 3 entries, which is not 4, so a placeholder is
        // appended. With 3 real pictures, adding one gives exactly 4 entries and no placeholder.
        if (kotlinQList.size != 4) {
            kotlinQList = kotlinQList.plus(FeedBackPic(isAdd = true))
        }
        return state.copy(pics = kotlinQList)
    }
}
