/*
 * Holds the sleep week-detail screen state in a Mavericks view model, where each update method
 * replaces exactly one field through a setState copy and leaves the rest unchanged.
 */
package com.health.yanhe.sleep2

import app.sleep.SleepWeekDetailState
import app.sleep.chart.SleepChartItem
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import org.joda.time.DateTime

class SleepDataWeekDetailViewModel(initialState: SleepWeekDetailState) :
    MavericksViewModel<SleepWeekDetailState>(initialState) {

    fun updateDataType(type: HealthDataType) {
        setState { this.copy(dataType = type) }
    }

    fun updateDataTime(time: DateTime) {
        setState { this.copy(now = time) }
    }

    fun updateVipLimit(showVipLimit: Boolean) {
        setState { this.copy(showVipLimit = showVipLimit) }
    }

    /**
     * Only the selection changes here; now and list keep their old values.
     */
    fun updateCurrentSelectData(data: SleepChartItem) {
        setState { this.copy(currentChartData = data) }
    }

    fun updateXtime(xTime :Long){
        setState { copy(xTime = xTime) }
    }
}
