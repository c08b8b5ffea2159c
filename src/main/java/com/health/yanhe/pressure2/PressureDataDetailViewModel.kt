package com.health.yanhe.pressure2

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import health.DateFormats
import health.VPressureBean
import org.joda.time.DateTime

/**
 * What a stress page shows: its period (day / week / month / year) around [now], the period's
 * buckets (hours, days or months) with the [selected] one, its lowest / highest / average stress,
 * and whether the watch supports the page and a VIP limit applies.
 */
data class PressureDetailState(
    val dataType: HealthDataType = HealthDataType.day,
    val now: DateTime = DateTime(),
    val list: List<VPressureBean> = emptyList(),
    val selected: VPressureBean? = null,
    val xTime: Long = 0,
    val min: Int = 0,
    val max: Int = 0,
    val avg: Int = 0,
    val deviceSupport: Boolean = true,
    val showVipLimit: Boolean = false
) : MavericksState {

    /** The period's label, e.g. the day's date or the week's first and last day. */
    fun getTimeLabel(): String = when (dataType) {
        HealthDataType.week -> DateFormats.monthDayFormat.format(now.withDayOfWeek(1).millis) + "-" +
            DateFormats.monthDayFormat.format(now.withDayOfWeek(7).millis)
        HealthDataType.month -> DateFormats.monthFormat.format(now.millis)
        HealthDataType.year -> DateFormats.yearFormat.format(now.millis)
        else -> DateFormats.dayFormat.format(now.millis)
    }
}

/** Each update replaces only the named fields. */
class PressureDataDetailViewModel(initialState: PressureDetailState) :
    MavericksViewModel<PressureDetailState>(initialState) {

    fun setDataType(type: HealthDataType) = setState { copy(dataType = type) }

    fun setDate(now: DateTime) = setState { copy(now = now) }

    fun setSupport(support: Boolean) = setState { copy(deviceSupport = support) }

    fun setVipLimit(limit: Boolean) = setState { copy(showVipLimit = limit) }

    fun setStatistics(min: Int, max: Int, avg: Int) = setState { copy(min = min, max = max, avg = avg) }

    fun setSelectTime(time: Long) = setState { copy(xTime = time) }

    fun select(bean: VPressureBean?) = setState { copy(selected = bean) }

    fun setList(list: List<VPressureBean>) = setState { copy(list = list) }
}
