/*
 * Holds the state of one blood-pressure period page. Each setter replaces only its own fields,
 * through copy inside setState, so the state stays immutable and Mavericks applies the updates in
 * order. A page calls setDataType once when it is created, and calls setCurrentTime whenever its
 * period moves.
 */
package com.health.yanhe.bloodpressure.activity

import app.zennevik.BpDataState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import com.health.yanhe.bloodpressure.vbean.VBloodPressure
import org.joda.time.DateTime

/** The state of one blood-pressure detail page (BpDayFrag2, BpWeekFrag2, BpMonthFrag2, BpYearFrag2). */
class BpDataDetailViewModel(initialState: BpDataState) : MavericksViewModel<BpDataState>(initialState) {

    fun setDataType(type: HealthDataType) = setState { copy(dataType = type) }

    fun setCurrentTime(time: DateTime) = setState { copy(currentTime = time) }

    fun setVipLimit(limit: Boolean) = setState { copy(vipLimit = limit) }

    /**
     * The three averages change in one setState, so a render never sees new and old values mixed.
     */
    fun setAverage(high: Int, low: Int, pulse: Int) = setState { copy(avgHigh = high, avgLow = low, avgPulse = pulse) }

    fun setHasMore(hasMore: Boolean) = setState { copy(hasMore = hasMore) }

    fun setExpanded(expanded: Boolean) = setState { copy(isExpanded = expanded) }

    /** The chart's points; the records list shows the same readings. */
    fun setChartData(list: List<VBloodPressure>) = setState { copy(chartData = list, recordList = list) }

    /**
     * Passing null clears the selection.
     */
    fun setSelectBp(bp: VBloodPressure?) = setState { copy(selectBp = bp) }
}
