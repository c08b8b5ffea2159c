/*
 * Builds per-hour step totals for a time range and the current user. It merges each day's latest
 * SingleStep rows (Type 0) with uploaded StepHistory snapshots (Latest 0). Each watchId is
 * processed on its own: the snapshots are cut down to the largest count per hour and the newest
 * latest row may be added. The counts are treated as running totals and turned into increments
 * between consecutive entries. All watches' increments are then summed into a map keyed by hour of
 * day 0 to 23.
 */
package com.health.yanhe.step

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.SingleStep
import com.health.yanhe.fragments.DataBean.SingleStepDao
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.fragments.DataBean.StepHistoryDao
import com.health.yanhe.user.UserHelper
import org.joda.time.DateTime

/**
 * 步数数据帮助类
 */
object StepHelper {
    private val TAG by lazy { "StepHelper" }

    /**
     * 查询区间的步数数据
     * @param from 开始时间戳
     * @param to 结束时间戳
     */
    @JvmStatic
    fun queryStepsBetween(from: Long, to: Long): Map<Int, StepHistory> {
        // With no DAO session the result is an empty map, not the 24-hour map.
        val dataBase = DaoManager.daoSession ?: return mapOf()
        val initList = dataBase
            .queryBuilder(SingleStep::class.java)
            .orderDesc(SingleStepDao.Properties.DayTimestamp)
            .where(
                SingleStepDao.Properties.DayTimestamp.ge(from),
                SingleStepDao.Properties.DayTimestamp.le(to),
                SingleStepDao.Properties.CurrentStep.gt(0),
                SingleStepDao.Properties.Latest.eq(1),
                SingleStepDao.Properties.Type.eq(0),
                SingleStepDao.Properties.UserId.eq(UserHelper.userId)
            )
            .list()
            .map { step ->
                StepHistory().apply {
                    // Converted rows keep latest = 1, so the per-watch split below can tell them
                    // apart from the history rows, which are queried with Latest 0.
                    dayTimestamp = step.dayTimestamp
                    latest = 1
                    userId = UserHelper.userId.toLong()
                    currentStep = step.currentStep
                    targetStep = step.targetStep
                    watchId = step.watchId
                }
            }
        // 查询历史数据来源
        val dataListOrigin = initList + dataBase.queryBuilder(StepHistory::class.java)
            .orderDesc(StepHistoryDao.Properties.DayTimestamp)
            .where(
                StepHistoryDao.Properties.DayTimestamp.gt(from),
                StepHistoryDao.Properties.DayTimestamp.le(to + 1),
                StepHistoryDao.Properties.CurrentStep.gt(0),
                StepHistoryDao.Properties.Latest.eq(0),
                StepHistoryDao.Properties.UserId.eq(UserHelper.userId)
            )
            .list()
        // Grouping by watch keeps counts from different watches from ever being differenced
        // against each other.
        val groupByWatchId = dataListOrigin.groupBy { it.watchId }
        val groupByHour = hashMapOf<Int, MutableList<StepHistory>>()
        for (index in 0 until 24)
            groupByHour[index] = mutableListOf()
        groupByWatchId.forEach { (_, value) ->
            val totalUploadData = value.filter { it.latest == 0 }
                .map {
                    // This mutates the loaded snapshots in place and moves each one two seconds
                    // earlier. For example, a snapshot at 10:00:00 becomes 09:59:58 and is counted
                    // in hour 9.
                    it.dayTimestamp = it.dayTimestamp - 2
                    it
                }
            // 当天预置一条零值
            val defaultData = listOf(
                StepHistory().apply {
                    // This zero-time, zero-step entry sorts first and acts as the baseline, so the
                    // first real snapshot's whole count becomes its increment.
                    dayTimestamp = 0
                    currentStep = 0
                })
            // Keeps only the highest count for each hour of day.
            val currentDayMaxValue = totalUploadData
                .groupBy { DateTime(it.dayTimestamp * 1000).hourOfDay }
                .values
                .map { daySteps -> daySteps.maxByOrNull { it.currentStep } }
            val mergeData =
                defaultData.plus(currentDayMaxValue.filterNotNull()).sortedByDescending { it.dayTimestamp }
            // After the descending sort, this is the newest hourly maximum, or the zero baseline
            // when the watch has no snapshots.
            val latestThreadHold = mergeData.firstOrNull()
            val currentLatestData = value
                .filter { it.latest == 1 }
                .maxByOrNull { it.dayTimestamp }
            // 最新记录步数更多时：同一小时则替换，之后的小时则追加
            val withLatest = if (currentLatestData == null) mergeData
            else if (latestThreadHold == null) mergeData + currentLatestData
            else if (currentLatestData.currentStep <= latestThreadHold.currentStep) mergeData
            else {
                // Example: a snapshot maximum of 3000 at 14:40 and a latest row of 3500 at 14:55
                // share hour 14, so the snapshot is dropped and 3500 takes its place. A latest row
                // at 15:10 would be appended instead.
                val currentHour = DateTime(currentLatestData.dayTimestamp * 1000).hourOfDay
                val latestThreadHoldHour = DateTime(latestThreadHold.dayTimestamp * 1000).hourOfDay
                if (currentHour == latestThreadHoldHour)
                    mergeData.filter { it.dayTimestamp != latestThreadHold.dayTimestamp } + currentLatestData
                else if (currentHour > latestThreadHoldHour) mergeData + currentLatestData
                else mergeData
            }
            // Each adjacent pair yields one entry at the later timestamp. The value is the rise in
            // count, or the whole later count if it fell: 1200 then 2000 gives 800, and 2000 then
            // 500 gives 500. The baseline itself yields no entry.
            val stepsData = withLatest
                .sortedBy { it.dayTimestamp }
                .windowed(2, 1) { dayStepHistoryList ->
                    if (dayStepHistoryList[1].currentStep >= dayStepHistoryList[0].currentStep)
                        StepHistory().apply {
                            dayTimestamp = dayStepHistoryList[1].dayTimestamp
                            currentStep = dayStepHistoryList[1].currentStep - dayStepHistoryList[0].currentStep
                        } else
                        StepHistory().apply {
                            dayTimestamp = dayStepHistoryList[1].dayTimestamp
                            currentStep = dayStepHistoryList[1].currentStep
                        }
                }
            stepsData.forEach {
                // Keys 0 to 23 were all created up front, so this lookup always finds its list.
                groupByHour[DateTime(it.dayTimestamp * 1000).hourOfDay] !!.add(it)
            }
        }
        return groupByHour.mapValues { el ->
            StepHistory().apply {
                // Each hour reports the timestamp of its first increment (in watch grouping
                // order), or 0 when empty, along with the sum of increments across all watches.
                dayTimestamp = if (el.value.isEmpty()) 0 else el.value.first().dayTimestamp
                currentStep = el.value.sumOf { it.currentStep }
            }
        }
    }
}
