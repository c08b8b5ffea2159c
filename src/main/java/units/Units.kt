package units

import com.health.yanhe.user.UserHelper

/** Distance unit of the user's unit system (0 metric). */
fun sportUnit(): String = if (UserHelper.unit == 0) "km" else "mi"

/** Weight unit of the user's unit system (0 metric). */
fun weightUnit(): String = if (UserHelper.unit == 0) "kg" else "lb"
