/*
 * Returns a copy of HealthState whose hrv section takes the grade and endTime of the first list
 * entry, plus the given levelType as its label.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.viewmodel.HealthState

class InitHrvTimeUi3(
    private val list: List<HrvDataEntity>,
    private val levelType: String
) : (HealthState) -> HealthState {
    override fun invoke(it: HealthState): HealthState {
        // The list must hold at least one entry, or list[0] throws.
        return it.copy(
            hrv = it.hrv.copy(
                result = list[0].grade.toFloat(),
                timestamp = list[0].endTime.toLong(),
                label = levelType
            ),
        )
    }
}
