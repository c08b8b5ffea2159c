/*
 * Immutable Mavericks state for the sleep detail screen, holding the selected period type, the
 * reference date, the sleep segments and the chart selection. Derived properties total segment
 * durations in minutes per sleepType and turn them into whole hours, so the view never stores sums
 * itself. formatDate labels the period around now. formatChartLabel labels either the selected
 * chart entry or the xTime position. Both switch on the ordinal of dataType.
 */
package app.sleep

import androidx.appcompat.app.w_2
import app.base.AppContext
import app.chart.SleepChartEntry
import app.common.FormatUtils
import app.util.DateTimeUtils
import com.airbnb.mvrx.MavericksState
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SleepDataBean
import health.DateFormats
import org.joda.time.DateTime

/**
 * The defaults describe an empty day view: no selection, the current instant, no segments and
 * xTime 0.
 */
data class SleepDetailState(
    val dataType: HealthDataType = HealthDataType.day,
    val currentCharData: SleepChartEntry? = null,
    val now: DateTime = DateTime(),
    val list: List<SleepDataBean> = listOf(),
    val xTime: Long = 0L,
    val showVipLimit: Boolean = false
) : MavericksState {

    /**
     * Sums the minutes of segments with sleepType 0; an empty list gives 0, and the total is
     * narrowed to Int.
     */
    val sumType0Duration: Int
        get() {
            return if (list.isEmpty()) 0 else list.filter { it.sleepType == 0 }.sumOf { it.duration }.toInt()
        }

    val sumType1Duration: Int
        get() {
            return if (list.isEmpty()) 0 else list.filter { it.sleepType == 1 }.sumOf { it.duration }.toInt()
        }

    val sumType2Duration: Int
        get() {
            return if (list.isEmpty()) 0 else list.filter { it.sleepType == 2 }.sumOf { it.duration }.toInt()
        }

    val sumType3Duration: Int
        get() {
            return if (list.isEmpty()) 0 else list.filter { it.sleepType == 3 }.sumOf { it.duration }.toInt()
        }

    /**
     * Ordinal 1 yields a range, the month-day of the start followed by only the day of the end,
     * while ordinals 2 and 3 show just the month or the year.
     */
    fun formatDate(): String {
        // 按 dataType 的序号选择日期格式
        return when (dataType.ordinal) {
            0 -> {
                "${w_2.o(AppContext.context, now.millis)} ${
                    DateFormats.monthDayFormat.format(now.millis)
                }"
            }
            1 -> {
                val start = now.H(1)
                val end = now.H(7)
                "${DateFormats.monthDayFormat.format(start.millis)}-${DateFormats.dayFormat.format(end.millis)}"
            }
            2 -> DateTimeUtils.format(now, DateFormats.monthFormat)
            3 -> DateTimeUtils.format(now, DateFormats.yearFormat)
            else -> DateTimeUtils.format(now, DateFormats.timeFormat)
        }
    }


    fun formatChartLabel(): String {
        return if (HealthDataType.day == dataType) {
            // With nothing selected, the label falls back to the default-value string resource.
            if (currentCharData == null) {
                AppContext.context.getString(R.string.health_default_value)
            } else {
                when (dataType.ordinal) {
                    // The end time is dayTimestamp in seconds scaled to milliseconds, plus the
                    // duration in minutes scaled to milliseconds; for example, a duration of 90
                    // adds 5,400,000 ms to the start.
                    0 -> {
                        "${DateFormats.timeFormat.format(currentCharData.time())}-${
                            DateFormats.timeFormat.format(
                                currentCharData.bean.duration * 60 * 1000 + currentCharData.bean.dayTimestamp * 1000
                            )
                        }"
                    }
                    1 -> FormatUtils.format(currentCharData.time(), 1000, DateFormats.monthDayFormat)
                    2 -> FormatUtils.format(currentCharData.time(), 1000, DateFormats.dayFormat)
                    3 -> FormatUtils.format(currentCharData.time(), 1000, DateFormats.monthFormat)
                    else -> FormatUtils.format(currentCharData.time(), 1000, DateFormats.timeFormat)
                }
            }
        } else {
            // Outside the day type, the label comes from xTime, passed to FormatUtils with the
            // same 1000 factor used for entry times above.
            when (dataType.ordinal) {
                0 -> FormatUtils.format(xTime, 1000, DateFormats.timeFormat)
                1 -> FormatUtils.format(xTime, 1000, DateFormats.monthDayFormat)
                2 -> FormatUtils.format(xTime, 1000, DateFormats.dayFormat)
                3 -> FormatUtils.format(xTime, 1000, DateFormats.monthFormat)
                else -> FormatUtils.format(xTime, 1000, DateFormats.timeFormat)
            }
        }
    }

    /**
     * Integer division truncates, so 150 minutes gives 2 hours and 59 minutes gives 0, which makes
     * the matching hasType flag false.
     */
    val type0Hours: Int
        get() = sumType0Duration / 60
    val type1Hours: Int
        get() = sumType1Duration / 60
    val type2Hours: Int
        get() = sumType2Duration / 60
    val hasType0Hours: Boolean
        get() = type0Hours != 0
    val hasType1Hours: Boolean
        get() = type1Hours != 0
    val hasType2Hours: Boolean
        get() = type2Hours != 0

    /**
     * 总时长：四种类型的时长之和
     */
    val totalDuration get() = sumType0Duration + sumType1Duration + sumType3Duration + sumType2Duration

    /**
     * 类型 0、1、3 的时长之和
     */
    val durationExcludingType2 get() = sumType0Duration + sumType1Duration + sumType3Duration

}
