package state

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.doctornew.R

/** The VIP code screen: the code typed so far and the account's sex, head image and name for its header. */
data class TextModel(
    val code: String? = null,
    val sex: String? = null,
    val headUrl: String? = null,
    val name: String? = null
) : MavericksState {
    /** The header's picture, its stand-in while there is none, and its text. */
    val imageUrl get() = headUrl
    val placeholder get() = R.drawable.icon_headportrait
    val text get() = name ?: ""
}

/** The VIP code screen's state under the name its actions use. */
typealias VipCodeViewState = TextModel
