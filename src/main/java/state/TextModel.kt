package state

import com.airbnb.mvrx.MavericksState

/** The VIP code screen: the code typed so far and the account's sex, head image and name for its header. */
data class TextModel(
    val code: String? = null,
    val sex: String? = null,
    val headUrl: String? = null,
    val name: String? = null
) : MavericksState
