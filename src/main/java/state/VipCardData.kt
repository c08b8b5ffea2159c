package state

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.net.api.respond.VipRecordBean

/** The VIP order history: the orders, and the account's sex, head image, name, VIP plan id and whether it holds one. */
data class VipCardData(
    val list: List<VipRecordBean>? = null,
    val sex: String? = null,
    val headUrl: String? = null,
    val name: String? = null,
    val vipId: Int = 0,
    val hasVip: Boolean = false
) : MavericksState
