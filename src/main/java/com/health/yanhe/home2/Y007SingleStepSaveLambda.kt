/*
 * Writes a Y007 step sample as live rows for today. A SingleStep row is written when reachGoal is
 * nonzero, and a SingleHeatData row when currentnum is nonzero. Both rows are stamped with the
 * current time, not the sample's date. An EventMessage follows each write, code 5 after steps and
 * 11 after heat.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.SingleHeatData
import com.health.yanhe.fragments.DataBean.SingleStep

import db.DbManager
import device.StepData
import event.EventMessage
import ho.c_2

internal suspend fun HomeHealthFragment.y007SingleStepSave(step: StepData, targetStep: Int, s: String) {
    val code = "Y007"
    // A zero count writes no step row and builds no code 5 message.
    if (step.reachGoal != 0) {
        val singleStep = SingleStep()
        singleStep.targetStep = targetStep
        // This path sets latest to 1, while y007StepSave sets it to 0.
        singleStep.latest = 1
        singleStep.rt = 0
        singleStep.watchId = s
        singleStep.code = code
        singleStep.currentStep = step.reachGoal
        // Milliseconds are divided down to seconds, for example 1700000000123 becomes 1700000000.
        singleStep.dayTimestamp = System.currentTimeMillis() / 1000
        val list = mutableListOf(singleStep)
        if (!list.isEmpty()) {
            DbManager.daoSession.singleStepDao.insertOrReplaceInTx(list)
        }
        c_2.b().f(EventMessage<Any>(5))
    }
    // The heat part is checked apart from the step part, so a sample may write either row, both or
    // neither.
    if (step.currentnum != 0) {
        val singleHeatData = SingleHeatData()
        singleHeatData.dayTimestamp = System.currentTimeMillis() / 1000
        singleHeatData.totalHeat = step.currentnum
        singleHeatData.latest = 1
        singleHeatData.rt = 0
        singleHeatData.watchId = s
        singleHeatData.code = code
        val queryWithDecimal = listOf(singleHeatData)
        if (!queryWithDecimal.isEmpty()) {
            DbManager.daoSession.singleHeatDataDao.insertOrReplaceInTx(queryWithDecimal)
        }
        c_2.b().f(EventMessage<Any>(11))
    }
}
