package units

import java.util.Locale

import com.health.yanhe.user.UserHelper

/** Distance unit of the user's unit system (0 metric). */
fun sportUnit(): String = if (UserHelper.unit == 0) "km" else "mi"

/** Weight unit of the user's unit system (0 metric). */
fun weightUnit(): String = if (UserHelper.unit == 0) "kg" else "lb"

/** A weight kept in kg, shown in the user's unit with one decimal (lb when the unit is 1). */
fun formatWeight(kg: Float): String =
    String.format(Locale.US, "%.1f", if (UserHelper.unit == 0) kg else kg * 2.2046226f)

/** A height kept in cm, shown in the user's unit with one decimal (ft when the unit is 1). */
fun formatHeight(cm: Float): String =
    String.format(Locale.US, "%.1f", if (UserHelper.unit == 0) cm else cm / 30.48f)
