/*
 * Holds the Mavericks screen state for a heart-rate view: the selected period type, the reference
 * date, min, max and average rates, the data list and a few display flags. Its methods turn these
 * fields into display strings: a label for the period around now, a time for the selected point or
 * x position, and the rate range. Each formatter is picked by dataType, and any type other than
 * day, week, month or year falls back to the time format.
 */
package app.zennevik

import apputil.AppHelper
import com.airbnb.mvrx.MavericksState
import com.health.yanhe.App
import ext.formatTime
import app.util.WatchHelpers
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import health.DateFormats
import health.HeartRateBean
import org.joda.time.DateTime
import java.text.SimpleDateFormat

data class ZenneVikState(
    val dataType: HealthDataType = HealthDataType.day,
    val currentCharData: HeartRateBean? = null,
    val now: DateTime = DateTime(),
    val maxRate:Int = 0,
    val minRate:Int = 0,
    val avgRate:Int = 0,
    val list: List<HeartRateBean> = emptyList(),
    val showMore: Boolean = false,
    val expend: Boolean = false,
    val deviceSupport: Boolean = true,
    val xTime: Long = 0,
    val showVipLimit: Boolean=false
): MavericksState {

    /**
     * Drops entries whose hold flag is set and recomputes the list on every read.
     */
    val visibleList: List<HeartRateBean>
        get() = list.filter { !it.hold }

    fun getTimeLabel(): String {
        return when (dataType) {
            HealthDataType.day -> AppHelper.formatDate(App.context, now.millis) + " " +
                    DateFormats.monthDayFormat.format(now.millis)

            HealthDataType.week -> {
                // Joda's day-of-week runs from 1 (Monday) to 7 (Sunday), so the label spans the
                // Monday to Sunday of now's week, shown as start month-day, a dash, then the end
                // day.
                val start = now.withDayOfWeek(1)
                val end = now.withDayOfWeek(7)
                DateFormats.monthDayFormat.format(start.millis) + "-" +
                        DateFormats.dayFormat.format(end.millis)
            }
            HealthDataType.month -> WatchHelpers.formatTime(now, DateFormats.monthFormat)
            HealthDataType.year -> WatchHelpers.formatTime(now, DateFormats.yearFormat)
            else -> WatchHelpers.formatTime(now, DateFormats.timeFormat)
        }
    }

    /**
     * Picks the format for a single point, one unit finer than the period: time for day, month-day
     * for week, day for month and month for year.
     */
    private fun valueFormat(): SimpleDateFormat {
        return when (dataType) {
            HealthDataType.day -> DateFormats.timeFormat
            HealthDataType.week -> DateFormats.monthDayFormat
            HealthDataType.month -> DateFormats.dayFormat
            HealthDataType.year -> DateFormats.monthFormat
            else -> DateFormats.timeFormat
        }
    }

    fun getValueText(): String {
        // In day mode with no point selected, the default value string is shown instead of a time.
        return if (HealthDataType.day == dataType && currentCharData == null) {
            App.context.getString(R.string.health_default_value)
        } else if (HealthDataType.day == dataType) {
            currentCharData!!.dayTimestamp.formatTime(1000, valueFormat())
        } else {
            // Outside day mode the text comes from xTime, not from the selected bean.
            xTime.formatTime(1000, valueFormat())
        }
    }

    fun getRateRange():String{
        // Equal bounds collapse to one number: 60 and 60 give "60", 55 and 90 give "55-90", and
        // the defaults give "0".
        return if (minRate == maxRate) minRate.toString() else minRate.toString() +"-"+maxRate
    }
}
