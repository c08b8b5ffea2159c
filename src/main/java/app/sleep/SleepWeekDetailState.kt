/*
 * Holds immutable state for a sleep detail view and derives all displayed text and numbers from
 * its constructor fields each time a getter is called, so nothing is cached. The year view
 * averages over listYear, while every other view averages over list with hidden entries removed.
 * Each average is a field summed over the chosen entries, divided as a float by the entry count,
 * then passed through AlarmNavigation.toRoundedInt. The hour and minute getters split these
 * averages, and getDisplayValue formats either the selected chart item or xTime.
 */
package app.sleep

import navigation.AlarmNavigation
import androidx.appcompat.app.w_2
import chart.SleepChartItem
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import common.AppContext
import health.DateFormats
import org.joda.time.DateTime
import app.gartaro.ota.OtaUtils.formatTime
import s3.h_2
import app.util.WatchHelpers

/**
 * Default values give a week view over empty lists, so every average starts at 0 until data is
 * copied in.
 */
data class SleepWeekDetailState(
    val dataType: HealthDataType = HealthDataType.week,
    val currentCharData: SleepChartItem? = null,
    val now: DateTime = DateTime(),
    val list: List<SleepChartItem> = emptyList(),
    val listYear: List<SleepChartItem> = emptyList(),
    val xTime: Long = 0L,
    val sleepDayNum: Int = 0,
    val showVipLimit: Boolean = false
) : h_2 {
    // Entries of the current period that are not flagged as hidden
    val visibleRecords: List<SleepChartItem>
        get() = list.filter { !it.hidden }

    /**
     * Builds the period label from now, choosing the format by dataType; the week arm joins a
     * month-day start and a day-only end with a hyphen.
     */
    fun getDateLabel(): String {
        return when (dataType) {
            HealthDataType.day -> {
                val todayStr = w_2.o(AppContext.context, now.l())
                "$todayStr ${DateFormats.monthDayFormat.format(now.l())}"
            }
            HealthDataType.week -> {
                // The week bounds come from now.H(1) and now.H(7), and their dates are formatted
                // as shown.
                val startOfWeek = now.H(1)
                val endOfWeek = now.H(7)
                "${DateFormats.monthDayFormat.format(startOfWeek.l())}-${DateFormats.dayFormat.format(endOfWeek.l())}"
            }
            HealthDataType.month -> {
                WatchHelpers.formatTime(now, DateFormats.monthFormat)
            }
            HealthDataType.year -> {
                WatchHelpers.formatTime(now, DateFormats.yearFormat)
            }
            else -> {
                WatchHelpers.formatTime(now, DateFormats.timeFormat)
            }
        }
    }

    // Average total sleep per entry, in minutes; the year view averages the yearly entries
    fun getTotalSleepMinutes(): Int {
        // The year view reads listYear as it is, without any hidden filtering.
        if (dataType == HealthDataType.year) {
            return if (listYear.isNotEmpty()) {
                val totalDeep = listYear.sumOf { it.deepSleep }
                val totalLight = listYear.sumOf { it.lightSleep }
                val totalAwake = listYear.sumOf { it.awakeSleep }
                AlarmNavigation.toRoundedInt((totalDeep + totalLight + totalAwake).toFloat() / listYear.size)
            } else {
                0
            }
        }
        // visibleRecords re-filters list on each access, so this branch filters it four times. An
        // empty result returns 0 before any division by zero. Example: entries of 100+200+10 and
        // 80+220+20 minutes sum to 630, and 630 / 2 gives 315, shown as 5 h 15 min.
        return if (!visibleRecords.isEmpty()) {
            val totalDeep = visibleRecords.sumOf { it.deepSleep }
            val totalLight = visibleRecords.sumOf { it.lightSleep }
            val totalAwake = visibleRecords.sumOf { it.awakeSleep }
            AlarmNavigation.toRoundedInt((totalDeep + totalLight + totalAwake).toFloat() / visibleRecords.size)
        } else {
            0
        }
    }

    /**
     * Tests whole hours rather than minutes, so an average of 45 minutes gives 0 hours and reports
     * no sleep.
     */
    fun hasTotalSleep(): Boolean = getTotalSleepHours() != 0
    fun getTotalSleepHours(): Int = getTotalSleepMinutes() / 60
    fun getTotalSleepMinutesOfHour(): Int = getTotalSleepMinutes() % 60

    /**
     * Uses the same source selection and empty guard as the total, but averages only deepSleep.
     */
    fun getAverageDeepSleep(): Int {
        if (dataType == HealthDataType.year) {
            return if (listYear.isNotEmpty()) {
                AlarmNavigation.toRoundedInt(listYear.sumOf { it.deepSleep }.toFloat() / listYear.size)
            } else {
                0
            }
        }
        return if (!visibleRecords.isEmpty()) {
            AlarmNavigation.toRoundedInt(visibleRecords.sumOf { it.deepSleep }.toFloat() / visibleRecords.size)
        } else {
            0
        }
    }

    /**
     * As with total sleep, any deep sleep average below 60 minutes counts as none.
     */
    fun hasDeepSleep(): Boolean = getDeepSleepHours() != 0
    fun getDeepSleepHours(): Int = getAverageDeepSleep() / 60
    fun getDeepSleepMinutesOfHour(): Int = getAverageDeepSleep() % 60

    /**
     * Averages lightSleep with the same year and visible-entry rules.
     */
    fun getAverageLightSleep(): Int {
        if (dataType == HealthDataType.year) {
            return if (listYear.isNotEmpty()) {
                AlarmNavigation.toRoundedInt(listYear.sumOf { it.lightSleep }.toFloat() / listYear.size)
            } else {
                0
            }
        }
        return if (!visibleRecords.isEmpty()) {
            AlarmNavigation.toRoundedInt(visibleRecords.sumOf { it.lightSleep }.toFloat() / visibleRecords.size)
        } else {
            0
        }
    }

    /**
     * Any light sleep average under one hour makes this return false.
     */
    fun hasLightSleep(): Boolean = getLightSleepHours() != 0
    fun getLightSleepHours(): Int = getAverageLightSleep() / 60
    fun getLightSleepMinutesOfHour(): Int = getAverageLightSleep() % 60

    /**
     * Awake time gets only the minute average, with no hour split or has-check alongside it.
     */
    fun getAverageAwakeSleep(): Int {
        if (dataType == HealthDataType.year) {
            return if (listYear.isNotEmpty()) {
                AlarmNavigation.toRoundedInt(listYear.sumOf { it.awakeSleep }.toFloat() / listYear.size)
            } else {
                0
            }
        }
        return if (!visibleRecords.isEmpty()) {
            AlarmNavigation.toRoundedInt(visibleRecords.sumOf { it.awakeSleep }.toFloat() / visibleRecords.size)
        } else {
            0
        }
    }

    /**
     * For the day view, the value comes from the selected chart item, or the default string when
     * none is selected. Every other view formats xTime with a format matched to the period.
     */
    fun getDisplayValue(): String {
        return if (dataType == HealthDataType.day) {
            if (currentCharData == null) {
                AppContext.context.getString(R.string.health_default_value)
            } else {
                when (dataType) {
                    // The end time adds the item's total minutes in milliseconds to its timestamp.
                    // Example: 120+240+30 = 390 minutes, which adds 23,400,000 ms.
                    HealthDataType.day -> "${DateFormats.timeFormat.format(currentCharData.timestamp)}-${DateFormats.timeFormat.format(currentCharData.timestamp + (currentCharData.deepSleep + currentCharData.lightSleep + currentCharData.awakeSleep) * 60_000L)}"
                    HealthDataType.week -> formatTime(currentCharData.timestamp, 1000, DateFormats.monthDayFormat)
                    HealthDataType.month -> formatTime(currentCharData.timestamp, 1000, DateFormats.dayFormat)
                    HealthDataType.year -> formatTime(currentCharData.timestamp, 1000, DateFormats.monthFormat)
                    else -> formatTime(currentCharData.timestamp, 1000, DateFormats.timeFormat)
                }
            }
        } else {
            when (dataType) {
                // In this branch dataType is never day, so the period formats apply to xTime from
                // week onward.
                HealthDataType.day -> formatTime(xTime, 1000, DateFormats.timeFormat)
                HealthDataType.week -> formatTime(xTime, 1000, DateFormats.monthDayFormat)
                HealthDataType.month -> formatTime(xTime, 1000, DateFormats.dayFormat)
                HealthDataType.year -> formatTime(xTime, 1000, DateFormats.monthFormat)
                else -> formatTime(xTime, 1000, DateFormats.timeFormat)
            }
        }
    }
}
