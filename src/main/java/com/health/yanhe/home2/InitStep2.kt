/*
 * Returns a copy of HealthState whose step section shows the first list entry's current step count
 * and day, measured against a target step count read when the function is called.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.viewmodel.HealthState
import app.helper.HealthViewModel2
import logging.Logger3

class InitStep2(
    private val list: List<SingleStep>
) : (HealthState) -> HealthState {

    override fun invoke(it: HealthState): HealthState {
        // Falls back to 10000 when the shared LiveData holds no value yet.
        val stepData = HealthViewModel2.getInstance().defaultLimitLive.value ?: 10000
        Logger3.tag("devtesttargetStep").log("targetStep " + stepData)
        return it.copy(
            step = it.step.copy(
                result = list[0].currentStep.toFloat(),
                subResult = stepData.toFloat(),
                timestamp = list[0].dayTimestamp.toLong(),
            )
        )
    }

}
