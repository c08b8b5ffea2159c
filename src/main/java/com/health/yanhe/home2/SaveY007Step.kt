/*
 * Turns one Y007 step sample into step and calorie history rows and writes each with
 * insert-or-replace. It then posts a StatusEvent for each kind it wrote.
 */
package com.health.yanhe.home2

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.StepHistory
import device.health.DeviceStep
import event.StatusEvent
import app.helper.HealthViewModel2
import org.greenrobot.eventbus.EventBus

suspend fun HomeHealthFragment2.saveY007Step(data: Any?) {
    data ?: return
    val step = data as DeviceStep
    // Read once, before the callback; if the shared view model has no value yet, the target falls
    // back to 10000.
    val targetStep = HealthViewModel2.ViewModelHolder.INSTANCE.defaultLimitLive.value ?: 10000
    updateY007Data { watchId ->
        if (step.step != 0) {
            val stepHistory = StepHistory().apply {
                this.targetStep = targetStep
                this.latest = 0
                this.rt = 0
                this.watchId = watchId
                this.code = "Y007"
                this.currentStep = step.step
                this.dayTimestamp=step.timestamp
            }
            val stepHistoryList = listOf(stepHistory)
            if (stepHistoryList.isNotEmpty()) {
                // Insert-or-replace overwrites a row with the same key instead of adding a
                // duplicate.
                DaoManager.daoSession.stepHistoryDao.insertOrReplaceInTx(stepHistoryList)
            }
            // Posted only after the write, so subscribers read the stored row.
            EventBus.getDefault().post(StatusEvent<Any>(5))
        }
        // A zero calorie value skips the calorie row and event 11.
        if (step.kacl != 0) {
            val historyHeatData = HistoryHeatData().apply {
                this.dayTimestamp=step.timestamp
                totalHeat= step.kacl
                latest = 0
                rt=0
                this.watchId=watchId
                code="Y007"
            }
            val historyHeatList = listOf(historyHeatData)
            if (historyHeatList.isNotEmpty()) {
                DaoManager.daoSession.historyHeatDataDao.insertOrReplaceInTx(historyHeatList)
            }
            EventBus.getDefault().post(StatusEvent<Any>(11))
        }
    }
}
