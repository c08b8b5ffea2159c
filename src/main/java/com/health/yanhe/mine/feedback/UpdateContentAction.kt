/*
 * Reducer that replaces only the content field, leaving the rest of the state unchanged.
 */
package com.health.yanhe.mine.feedback

import feedbackui.FeedBackState

class UpdateContentAction(val content: String) : Function1<FeedBackState, FeedBackState> {
    override fun invoke(state: FeedBackState): FeedBackState {
        return state.copy(content = content)
    }

}
