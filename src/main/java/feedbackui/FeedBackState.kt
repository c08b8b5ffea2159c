package feedbackui

import com.airbnb.mvrx.MavericksState

/**
 * The feedback being written: its kind ([type] 0-3, the four buttons), text, contact and pictures
 * (the add tile last while fewer than four are picked).
 */
data class FeedBackState(
    val type: Int = 0,
    val content: String = "",
    val contact: String = "",
    val pics: List<FeedBackPic> = listOf(FeedBackPic(isAdd = true))
) : MavericksState
