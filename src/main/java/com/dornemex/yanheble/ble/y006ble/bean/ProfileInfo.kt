package com.dornemex.yanheble.ble.y006ble.bean

import com.health.yanhe.user.UserHelper
import java.util.Calendar

/**
 * The user's body data as the watches take it; each value defaults to the signed-in user's.
 * sex "0" is male; birthday is "yyyy-MM-dd" or epoch milliseconds.
 */
data class ProfileInfo(
    val height: Float = UserHelper.height,
    val weight: Float = UserHelper.weight,
    val sex: String = UserHelper.sex,
    val birthday: String = UserHelper.birthday,
) {
    /** Height in cm, weight in kg, sex (1 male, 0 female) and age in whole years, one byte each. */
    val nHeight: Byte get() = height.toInt().toByte()
    val nWeight: Byte get() = weight.toInt().toByte()
    val nSex: Byte get() = if (sex == "0") 1 else 0
    val nAge: Byte
        get() {
            // the profile screen stores the picked day as epoch milliseconds
            val day = birthday.toLongOrNull()?.let { java.text.SimpleDateFormat("yyyy-MM-dd").format(it) } ?: birthday
            val date = day.split('-').mapNotNull { it.toIntOrNull() }
            if (date.size < 3) return 0
            val now = Calendar.getInstance()
            val month = now.get(Calendar.MONTH) + 1
            val beforeBirthday = month < date[1] || (month == date[1] && now.get(Calendar.DAY_OF_MONTH) < date[2])
            return (now.get(Calendar.YEAR) - date[0] - (if (beforeBirthday) 1 else 0)).coerceIn(0, 127).toByte()
        }

    /** Height in cm and weight in kg as the Y007 watch takes them. */
    val y007Heigh: Int get() = height.toInt()
    val y007Weight: Int get() = weight.toInt()
}
