/*
 * Holds the breath detail screen's state as a Mavericks view model. Each method queues a setState
 * reducer that copies the latest state with only the named fields replaced, so callers never
 * change state directly and updates apply in order.
 */
package com.health.yanhe.breath

import app.breath.BreathDetailState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.bloodpressure.vbean.HealthDataType
import health.BreathBean
import org.joda.time.DateTime

class BreathDataDetailViewModel(
    initialState: BreathDetailState
) : MavericksViewModel<BreathDetailState>(initialState) {

    fun updateAvgData(avgHigh: Int, avgLow: Int, avgBreath: Int) {
        setState {
            copy(maxBreath = avgHigh, minBreath = avgLow, avgBreath = avgBreath)
        }
    }

    fun updateCurrentSelectData(breathData: BreathBean?) {
        setState {
            copy(currentCharData = breathData)
        }
    }

    /**
     * All three fields change in one reducer, so observers never see the new selection paired with
     * the old list or time.
     */
    fun updateListAndCurrentSelectData(
        breathData: BreathBean?,
        now: DateTime,
        list: List<BreathBean>
    ) {
        setState {
            copy(currentCharData = breathData, now = now, list = list)
        }
    }

    fun updateDataList(list: List<BreathBean>) {
        setState {
            copy(list = list)
        }
    }

    fun updateDataType(type: HealthDataType?) {
        setState {
            // A null type keeps the current dataType instead of clearing it.
            copy(dataType = type ?: dataType)
        }
    }

    fun updateDataTime(time: DateTime) {
        setState {
            copy(now = time)
        }
    }

    fun updateXtime(xTime: Long) {
        setState {
            copy(xTime = xTime)
        }
    }

    fun updateDeviceSupport(support: Boolean) {
        setState {
            copy(deviceSupport = support)
        }
    }

    fun updateVipLimit(showVipLimit: Boolean) {
        setState {
            copy(showVipLimit = showVipLimit)
        }
    }

    fun updateShowMore(more: Boolean) {
        setState {
            copy(showMore = more)
        }
    }
}
