/*
 * Holds the kcal detail screen state and changes one field per call. Each method queues a
 * Mavericks reducer that copies the current state with that field replaced, so calls apply in the
 * order they are made and observers see each change as a new state.
 */
package com.health.yanhe.heat2

import app.heat.detail.KcalDetailState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import health.HeatBean
import summary.HeatSummaryItem
import org.joda.time.DateTime

class KcalDataDetailViewModel(initialState: KcalDetailState) :
    MavericksViewModel<KcalDetailState>(initialState) {
    fun updateDataTime(time: DateTime) {
        setState { copy(now = time) }
    }

    fun updateDataType(type: HealthDataType?) {
        setState { copy(dataType = type) }
    }

    fun updateVipLimit(showVipLimit:Boolean){
        setState { copy(showVipLimit = showVipLimit) }
    }

    fun updateCurrentSelectData(data:HeatBean?){
        setState { copy(currentCharData = data) }
    }

    fun updateXtime(xTime:Long){
        setState { copy(xTime = xTime) }
    }

    fun updateDataList(list:List<HeatBean>){
        setState { copy(list = list) }
    }

    fun updateHeatTypeList(list: List<HeatSummaryItem>){
        setState { copy(heatTypeList = list) }
    }

}
