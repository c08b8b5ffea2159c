/*
 * Returns a copy of HealthState whose hr section takes its result and dayTimestamp from one
 * HeartRateBean, with the passed time as timestamp and the whole list as data.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.viewmodel.HealthState
import health.HeartRateBean

class InitLxHeartRate2(
    private val hartRatesBean: HeartRateBean,
    private val time: Long,
    private val list: List<HeartRateBean>,
) : (HealthState) -> HealthState {
    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            hr = it.hr.copy(
                result = hartRatesBean.rate.toFloat(),
                timestamp = time,
                dayTimestamp = hartRatesBean.dayTimestamp,
                data = list
            )
        )
    }
}
