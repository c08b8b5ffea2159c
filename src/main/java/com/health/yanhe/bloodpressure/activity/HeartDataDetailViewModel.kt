/*
 * Holds the Mavericks state of the heart data detail screen. Each setter copies the current state
 * inside setState, changing one field or a group of fields that belong together.
 */
package com.health.yanhe.bloodpressure.activity

import app.zennevik.ZenneVikState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import health.HeartRateBean
import org.joda.time.DateTime

class HeartDataDetailViewModel(initialState: ZenneVikState) :
    MavericksViewModel<ZenneVikState>(initialState) {

    fun updateDataType(type: HealthDataType) {
        setState {
            copy(dataType = type)
        }
    }

    fun updateExpend(expend: Boolean) {
        setState {
            copy(expend = expend)
        }
    }

    fun updateDataTime(time: DateTime) {
        setState {
            copy(now = time)
        }
    }

    /**
     * The parameter names differ from the fields: avgHigh is stored in maxRate, avgLow in minRate
     * and avgPlus in avgRate.
     */
    fun updateAvgData(avgHigh: Int, avgLow: Int, avgPlus: Int) {
        setState {
            copy(maxRate = avgHigh, minRate = avgLow, avgRate = avgPlus)
        }
    }

    fun updateDataList(list: List<HeartRateBean>) {
        setState {
            copy(list = list)
        }
    }

    /**
     * Passing null stores null in currentCharData.
     */
    fun updateCurrentSelectData(data: HeartRateBean?) {
        setState {
            copy(currentCharData = data)
        }
    }

    /**
     * Sets the time, the list and the selection in one reducer, so the state never pairs a new
     * list with the old time or selection.
     */
    fun updateListAndCurrentSelectData(
        now: DateTime,
        list: List<HeartRateBean>,
        data: HeartRateBean?
    ) {
        setState {
            copy(now = now, list = list, currentCharData = data)
        }
    }

    fun updateDeviceSupport(support: Boolean) {
        setState { copy(deviceSupport = support) }
    }

    fun updateVipLimit(showVipLimit: Boolean) {
        setState { copy(showVipLimit = showVipLimit) }
    }

    fun updateShowMore(more: Boolean) {
        setState { copy(showMore = more) }
    }

    /**
     * Stores xTime as given, with no conversion.
     */
    fun updateXtime(xTime: Long) {
        setState { copy(xTime = xTime) }
    }
}
