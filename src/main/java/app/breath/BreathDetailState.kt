/*
 * Holds the breathing-data detail screen's state as an immutable Mavericks state and turns its
 * fields into display strings. formatDateLabel builds the period heading from now and dataType,
 * and formatRange builds the min–max text. formatValue builds the time label of the selected
 * point, read from currentCharData in day mode and from xTime otherwise. Every method reads only
 * this state's fields, so a copy with changed fields yields new labels.
 */
package app.breath

import apputil.AppHelper
import com.airbnb.mvrx.MavericksState
import app.AppContext
import ext.formatTime
import app.util.WatchHelpers
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import health.BreathBean
import health.DateFormats
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

data class BreathDetailState(
    val dataType: HealthDataType = HealthDataType.day,
    val currentCharData: BreathBean? = null,
    val now: DateTime = DateTime(),
    val maxBreath: Int = 0,
    val minBreath: Int = 0,
    val avgBreath: Int = 0,
    val list: List<BreathBean> = emptyList(),
    val showMore: Boolean = false,
    val expend: Boolean = false,
    val deviceSupport: Boolean = true,
    val xTime: Long = 0,
    val showVipLimit: Boolean = false,
) : MavericksState {

    fun formatDateLabel(): String {
        // Branches on the enum's declaration position, not its name, so reordering HealthDataType
        // changes which format each type gets.
        return when (dataType.ordinal) {
            0 -> {
                AppHelper.formatDate(AppContext.context, now.millis) + " " + DateFormats.monthDayFormat.format(now.millis)
            }
            1 -> {
                // Joda weeks run Monday to Sunday, so start and end bracket now's own week: a
                // Wednesday gives the Monday two days earlier and the Sunday four days later.
                val start = now.withDayOfWeek(DateTimeConstants.MONDAY)
                val end = now.withDayOfWeek(DateTimeConstants.SUNDAY)
                DateFormats.monthDayFormat.format(start.millis) + "-" + DateFormats.dayFormat
                    .format(end.millis)
            }
            2 -> {
                WatchHelpers.formatTime(now, DateFormats.monthFormat)
            }
            3 -> {
                WatchHelpers.formatTime(now, DateFormats.yearFormat)
            }
            else -> {
                WatchHelpers.formatTime(now, DateFormats.timeFormat)
            }
        }
    }

    fun formatRange(): String {
        // Equal bounds print once: 16 and 16 give "16", 12 and 20 give "12-20", and the default
        // zeros give "0".
        return if (minBreath == maxBreath) "$minBreath"
        else "$minBreath-$maxBreath"
    }

    fun formatValue(): String {
        return if (HealthDataType.day == dataType) {
            // With no selected point in day mode the label falls back to the default value string
            // resource.
            if (currentCharData == null) {
                AppContext.context.getString(R.string.health_default_value)
            } else {
                when (dataType.ordinal) {
                    0 -> currentCharData.dayTimestamp.formatTime(1000, DateFormats.timeFormat)
                    1 -> currentCharData.dayTimestamp.formatTime(1000, DateFormats.monthDayFormat)
                    2 -> currentCharData.dayTimestamp.formatTime(1000, DateFormats.dayFormat)
                    3 -> currentCharData.dayTimestamp.formatTime(1000, DateFormats.monthFormat)
                    else -> currentCharData.dayTimestamp.formatTime(1000, DateFormats.timeFormat)
                }
            }
        } else {
            // Outside day mode the label always comes from xTime, which this state only carries
            // and never derives.
            when (dataType.ordinal) {
                0 -> xTime.formatTime(1000, DateFormats.timeFormat)
                1 -> xTime.formatTime(1000, DateFormats.monthDayFormat)
                2 -> xTime.formatTime(1000, DateFormats.dayFormat)
                3 -> xTime.formatTime(1000, DateFormats.monthFormat)
                else -> xTime.formatTime(1000, DateFormats.timeFormat)
            }
        }
    }
}
