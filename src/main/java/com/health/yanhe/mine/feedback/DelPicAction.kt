/*
 * Reducer that deletes a feedback picture by id.
 */
package com.health.yanhe.mine.feedback

import feedbackui.FeedBackPic
import feedbackui.FeedBackState

class DelPicAction(val picId: Int) : Function1<FeedBackState, FeedBackState> {
    override fun invoke(state: FeedBackState): FeedBackState {
        // The placeholder and the matching picture are dropped, and one placeholder is always
        // appended. For example, pictures 1, 2, 3 with picId 2 become 1, 3 plus a placeholder.
        val kotlinQList = state.pics.filter { !(it.isAdd || it.id == picId) }.toList().plus(
            FeedBackPic(isAdd = true)
        )
        return state.copy(pics = kotlinQList)
    }
}
