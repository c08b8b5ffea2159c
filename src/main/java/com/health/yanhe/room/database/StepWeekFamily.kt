/*
 * Turns a followed family member's daily step totals into SingleStep objects; the list conversion
 * maps each entry through toSingleStep, then numbers the results.
 */
package com.health.yanhe.room.database

import androidx.annotation.Keep
import com.health.yanhe.fragments.DataBean.SingleStep
import kotlinx.serialization.Serializable

/**
 * A followed family member's step total of one day.
 */
@Keep
@Serializable
data class StepWeekFamily(
    var userId: Long = 0,
    var dayTimestamp: Long = 0,
    var currentStep: Int = 0
)

fun StepWeekFamily.toSingleStep(): SingleStep {
    val step = SingleStep()
    step.dayTimestamp = dayTimestamp
    step.currentStep = currentStep
    return step
}

fun List<StepWeekFamily>.toSingleStepList(): List<SingleStep> {
    val list = mutableListOf<SingleStep>()
    this.forEachIndexed { index, stepWeekFamily ->
        val singleStep = stepWeekFamily.toSingleStep()
        // Ids are list positions, so entries [a, b, c] get ids 0, 1, 2, unique only within one
        // converted list.
        singleStep.id = index.toLong()
        list.add(singleStep)
    }
    return list
}
