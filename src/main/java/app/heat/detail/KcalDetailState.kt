/*
 * Holds the screen state for the calorie detail view as a Mavericks state and turns it into
 * display text. formatTitle labels the period around now for the chosen dataType. formatChartLabel
 * labels the chart point in focus, and heatSummary gives value and unit text for the selected
 * entry. State changes in Mavericks go through data class copies, and each copy runs the
 * constructor again, so heatSummary is rebuilt from currentCharData every time.
 */
package app.heat.detail

import apputil.AppHelper
import app.heat.HeatSummaryText
import com.airbnb.mvrx.MavericksState
import app.util.WatchHelpers
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.doctornew.R
import ext.formatTime
import health.DateFormats
import health.HeatBean
import org.joda.time.DateTime
import summary.HeatSummaryItem

/**
 * dataType sets the period granularity and defaults to day. A null dataType falls into the else
 * branch of both formatters and is formatted with timeFormat.
 */
data class KcalDetailState(
    val dataType: HealthDataType? = HealthDataType.day,
    val currentCharData: HeatBean? = null,
    val now: DateTime = DateTime(),
    val maxBreath: Int = 0,
    val minBreath: Int = 0,
    val avgBreath: Int = 0,
    val list: List<HeatBean> = emptyList(),
    val showMore: Boolean = false,
    val expend: Boolean = false,
    val deviceSupport: Boolean = true,
    val xTime: Long = 0,
    val showVipLimit: Boolean = false,
    val heatTypeList: List<HeatSummaryItem> = emptyList()
) : MavericksState {

    /**
     * The header is built only from now and dataType. It ignores list, currentCharData and xTime,
     * so moving the chart selection never changes it.
     */
    fun formatTitle(): String {
        return when (dataType) {
            HealthDataType.day -> {
                "${AppHelper.formatDate(App.context, now.millis)} ${DateFormats.monthDayFormat.format(now.millis)}"
            }

            // Joda's withDayOfWeek(1) and withDayOfWeek(7) move now to the Monday and Sunday of
            // the same ISO week. For a Wednesday this gives the Monday as month-day, a dash, then
            // the Sunday as a day number only.
            HealthDataType.week -> {
                "${DateFormats.monthDayFormat.format(now.withDayOfWeek(1).millis)}-${DateFormats.dayFormat.format(now.withDayOfWeek(7).millis)}"

            }

            HealthDataType.month -> {
                WatchHelpers.formatTime(now, DateFormats.monthFormat)
            }

            HealthDataType.year -> {
                WatchHelpers.formatTime(now, DateFormats.yearFormat)
            }

            else -> {
                // Any dataType not matched above, including null, uses timeFormat.
                WatchHelpers.formatTime(now, DateFormats.timeFormat)
            }
        }
    }

    /**
     * In day mode the label comes from the selected entry's dayTimestamp, and the placeholder
     * string is shown when nothing is selected. In every other mode the label comes from xTime, so
     * callers must keep xTime in step with the chart position for week, month and year views.
     */
    fun formatChartLabel():String {
        return if(HealthDataType.day == dataType){
            if (null == currentCharData) {
                App.context.getString(R.string.health_default_value)
            } else {
                when (dataType) {
                    HealthDataType.day -> {
                        currentCharData.dayTimestamp.formatTime(1000, DateFormats.timeFormat)
                    }

                    HealthDataType.week -> {
                        currentCharData.dayTimestamp.formatTime(1000, DateFormats.monthDayFormat)
                    }

                    HealthDataType.month -> {
                        currentCharData.dayTimestamp.formatTime(1000, DateFormats.dayFormat)
                    }

                    HealthDataType.year -> {
                        currentCharData.dayTimestamp.formatTime(1000, DateFormats.monthFormat)
                    }

                    else -> {
                        currentCharData.dayTimestamp.formatTime(1000, DateFormats.timeFormat)
                    }
                }
            }
        }else{
            when (dataType) {
                HealthDataType.day -> {
                    // Each mode uses a format that fits its granularity: time for day, month-day
                    // for week, day for month and month for year.
                    xTime.formatTime(1000, DateFormats.timeFormat)
                }

                HealthDataType.week -> {
                    xTime.formatTime(1000, DateFormats.monthDayFormat)
                }

                HealthDataType.month -> {
                    xTime.formatTime(1000, DateFormats.dayFormat)
                }

                HealthDataType.year -> {
                    xTime.formatTime(1000, DateFormats.monthFormat)
                }

                else -> {
                    xTime.formatTime(1000, DateFormats.timeFormat)
                }
            }
        }
    }

    // Value and unit text for the selected entry; a missing entry or a zero value shows the default placeholder
    val heatSummary: HeatSummaryText = currentCharData?.let {
        // Both branches use the kcal unit string and leave the third text empty. With an entry,
        // the number shown is its breath field as text.
        HeatSummaryText(
            it.breath.takeIf { it != 0 }?.toString()
                ?: App.context.getString(R.string.health_default_value),
            App.context.getString(R.string.heat_unit_kcal),
            ""
        )
    } ?: HeatSummaryText(
        App.context.getString(R.string.health_default_value),
        App.context.getString(R.string.heat_unit_kcal),
        ""
    )


}
