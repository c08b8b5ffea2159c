/*
 * Writes a Y007 step sample as history rows dated by the sample itself. A StepHistory row is
 * written when reachGoal is nonzero, and a HistoryHeatData row when currentnum is nonzero. An
 * EventMessage follows each write, code 5 after steps and 11 after heat. Unlike
 * y007SingleStepSave, it stores step.date and sets latest to 0.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.StepHistory

import db.DbManager
import device.StepData
import event.EventMessage
import ho.c_2

internal suspend fun HomeHealthFragment.y007StepSave(step: StepData, targetStep: Int, s: String) {
    val code = "Y007"
    if (step.reachGoal != 0) {
        val stepHistory = StepHistory()
        stepHistory.targetStep = targetStep
        stepHistory.latest = 0
        stepHistory.rt = 0
        stepHistory.watchId = s
        stepHistory.code = code
        stepHistory.currentStep = step.reachGoal
        // The sample's date is stored as given, without conversion.
        stepHistory.dayTimestamp = step.date
        val list = mutableListOf(stepHistory)
        if (!list.isEmpty()) {
            DbManager.daoSession.stepHistoryDao.insertOrReplaceInTx(list)
        }
        c_2.b().f(EventMessage<Any>(5))
    }
    // The heat row is written even when reachGoal was zero and no step row was stored.
    if (step.currentnum != 0) {
        val historyHeatData = HistoryHeatData()
        historyHeatData.dayTimestamp = step.date
        historyHeatData.totalHeat = step.currentnum
        historyHeatData.latest = 0
        historyHeatData.rt = 0
        historyHeatData.watchId = s
        historyHeatData.code = code
        val queryWithDecimal = listOf(historyHeatData)
        if (!queryWithDecimal.isEmpty()) {
            // insertOrReplace replaces any stored row that has the same key.
            DbManager.daoSession.historyHeatDataDao.insertOrReplaceInTx(queryWithDecimal)
        }
        c_2.b().f(EventMessage<Any>(11))
    }
}
