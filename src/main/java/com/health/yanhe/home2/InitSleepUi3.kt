/*
 * Returns a copy of HealthState whose sleep section sums the deep and light durations as its
 * result and keeps the wake duration apart. The shown start and end times come from the last entry
 * of the list, which must not be empty.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.views.data.SleepScopeData

class InitSleepUi3(
    private val deepDuration: Int,
    private val lightDuration: Int,
    private val wakeDuration: Int,
    private val list: List<SleepDataBean>,
    private val showTime: Long,
    private val time: Long,
    private val sleepData: SleepScopeData
) : (HealthState) -> HealthState {

    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            sleep = it.sleep.copy(
                result = (deepDuration + lightDuration).toFloat(),
                subResult = wakeDuration.toFloat(),
                timestamp = showTime,
                dayTimestamp = time,
                showStartTime = list[list.size - 1].startTime.toLong(),
                showEndTime = list[list.size - 1].endTime.toLong(),
                data = sleepData
            )
        )

    }
}
