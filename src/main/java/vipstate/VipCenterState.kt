package vipstate

import com.airbnb.mvrx.MavericksState

/** The VIP center's header: the account's sex, head image, name and whether it holds a VIP plan. */
data class VipCenterState(
    val sex: String? = null,
    val headUrl: String? = null,
    val name: String? = null,
    val hasVip: Boolean = false
) : MavericksState
