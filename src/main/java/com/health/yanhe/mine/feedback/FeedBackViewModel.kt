/*
 * Holds the feedback form state. Each setter hands setState either a lambda or a reducer object,
 * and MavericksViewModel runs it against the current state.
 */
package com.health.yanhe.mine.feedback

import com.airbnb.mvrx.MavericksViewModel
import feedbackui.FeedBackPic
import feedbackui.FeedBackState

class FeedBackViewModel(initialState: FeedBackState) : MavericksViewModel<FeedBackState>(initialState) {
    /**
     * Replaces only the kind; the kind row highlights its button for 0, 1, 2 or 3.
     */
    fun setFeedbackType(type: Int) {
        setState {
            copy(type = type)
        }
    }

    /**
     * The content, contact and picture updates use named reducer classes, each of which returns a
     * copied state.
     */
    fun setContent(content: String) = setState(UpdateContentAction(content))

    fun setContact(contact: String) = setState(UpdateContactAction(contact))

    fun addPics(pic: FeedBackPic) = setState(AddPicAction(pic))

    fun delPic(id: Int) = setState(DelPicAction(id))

}
