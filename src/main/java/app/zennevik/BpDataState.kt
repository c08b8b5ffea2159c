package app.zennevik

import app.util.WatchHelpers
import apputil.AppHelper
import com.airbnb.mvrx.MavericksState
import com.health.yanhe.App
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import health.DateFormats
import org.joda.time.DateTime

/**
 * The blood-pressure detail pages' state (BpDataDetailViewModel): the period shown, its chart
 * points, the selected point, the period's averages and the records list.
 */
data class BpDataState(
    val dataType: HealthDataType = HealthDataType.day,
    val currentTime: DateTime = DateTime(),
    val chartData: List<VBloodPressure> = emptyList(),
    val selectBp: VBloodPressure? = null,
    val recordList: List<VBloodPressure> = emptyList(),
    val avgHigh: Int = 0,
    val avgLow: Int = 0,
    val avgPulse: Int = 0,
    val hasMore: Boolean = false,
    val isExpanded: Boolean = false,
    val vipLimit: Boolean = false
) : MavericksState {

    /** The period's label: the weekday and date, the week's span, the month or the year. */
    val nowText: String
        get() = when (dataType) {
            HealthDataType.day -> AppHelper.formatDate(App.context, currentTime.millis) + " " +
                DateFormats.monthDayFormat.format(currentTime.millis)
            HealthDataType.week -> DateFormats.monthDayFormat.format(currentTime.withDayOfWeek(1).millis) + "-" +
                DateFormats.dayFormat.format(currentTime.withDayOfWeek(7).millis)
            HealthDataType.month -> WatchHelpers.formatTime(currentTime, DateFormats.monthFormat)
            else -> WatchHelpers.formatTime(currentTime, DateFormats.yearFormat)
        }

    /** The selected point's time, one unit finer than the period (a reading's time, a day, a month). */
    val selectTimeText: String
        get() = selectBp?.let {
            when (dataType) {
                HealthDataType.day -> DateFormats.timeFormat
                HealthDataType.year -> DateFormats.monthFormat
                else -> DateFormats.monthDayFormat
            }.format(it.dayTimestamp * 1000)
        } ?: nowText

    /** The period's readings for the records list, without the empty slots of the chart. */
    val records: List<VBloodPressure>
        get() = recordList.filter { !it.isHold }
}
