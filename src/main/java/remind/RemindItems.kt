package remind

import android.graphics.drawable.Drawable
import com.health.yanhe.healthremind.SettingsType

/**
 * One reminder of the watch's health reminders page: which one it is, whether it is on, its window
 * (start and end as hour and minute), its work mode (the interval in minutes for the window
 * reminders, the look-away interval for [SettingsType.look]) and its repeat days (bit 0 Monday ...
 * bit 6 Sunday, bit 7 once).
 */
data class ItemData(
    val type: SettingsType,
    val startHour: Int = 0,
    val startMinute: Int = 0,
    val endHour: Int = 0,
    val endMinute: Int = 0,
    val workMode: Int = 0,
    val enabled: Boolean = false,
    val repeatMode: Int = 0
) {
    /** What the row's value shows: the interval for the look reminder (kept in startMinute by its picker). */
    fun displayValue(): Int = startMinute

    fun describe(): String =
        "$type enabled=$enabled ${"%02d:%02d".format(startHour, startMinute)}-${"%02d:%02d".format(endHour, endMinute)} mode=$workMode repeat=$repeatMode"
}

/** The watch's heart-rate settings as the reminders page shows them. */
data class HeartItem(
    val enabled: Boolean = false,
    val auto: Boolean = false,
    val monitorInterval: Int = 0,
    val checkLimit: Boolean = false,
    val upLimit: Int = 0,
    val startHour: Int = 0,
    val startMinute: Int = 0,
    val endHour: Int = 0
)

/** A reminder group's icon, title, the titles of its value rows and the unit of its values. */
data class TitleInfo(
    val icon: Drawable,
    val title: String,
    val subTitle1: String = "",
    val subTitle2: String = "",
    val subTitle3: String = "",
    val unit: String = ""
)
