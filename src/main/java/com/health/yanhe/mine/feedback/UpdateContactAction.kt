/*
 * Reducer that replaces only the contact field, leaving the rest of the state unchanged.
 */
package com.health.yanhe.mine.feedback

import feedbackui.FeedBackState

class UpdateContactAction(val contact: String) : Function1<FeedBackState, FeedBackState> {
    override fun invoke(state: FeedBackState): FeedBackState {
        return state.copy(contact = contact)
    }

}
