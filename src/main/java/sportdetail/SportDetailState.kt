/*
 * Mavericks state pairing an optional sport record with the unit setting read from UserHelper
 * whenever no unit is passed.
 */
package sportdetail

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.sport2.SportViewBean
import com.health.yanhe.user.UserHelper

data class SportDetailState(val info: SportViewBean? = null, val unit: Int = UserHelper.unit) : MavericksState
