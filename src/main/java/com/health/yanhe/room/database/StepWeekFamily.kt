package com.health.yanhe.room.database

import com.health.yanhe.fragments.DataBean.SingleStep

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
        // Ids are list positions starting at 0, not stored ids, and restart on every call.
        singleStep.id = index.toLong()
        list.add(singleStep)
    }
    return list
}
