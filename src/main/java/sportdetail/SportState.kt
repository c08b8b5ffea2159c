package sportdetail

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.sport2.SportViewBean
import com.health.yanhe.user.UserHelper

/** State of the sport record list: sessions by title, the expanded title, the menu category and the unit (0 metric). */
data class SportState(
    val sportList: Map<String, List<SportViewBean>> = emptyMap(),
    val expand: String = "",
    val menuCategory: Int = 0,
    val unit: Int = UserHelper.unit,
) : MavericksState
