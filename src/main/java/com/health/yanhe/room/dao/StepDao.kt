package com.health.yanhe.room.dao

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.fragments.DataBean.StepHistoryDao
import com.health.yanhe.room.database.StepFamily

/**
 * Followed members' step records, kept where the watch sync stores steps (greenDAO's StepHistory,
 * one row per member, time and watch); times in seconds, start and end both included. Call it off
 * the main thread.
 */
object StepDao {
    /** Saves the member's records as uploaded (isUpload 1), replacing an earlier copy of the same record. */
    fun insertAll(list: List<StepFamily>) {
        DaoManager.daoSession.stepHistoryDao.insertOrReplaceInTx(list.map {
            StepHistory(null, it.currentStep, it.targetStep, 0, it.userId, 1, it.dayTimestamp, "", "", 0)
        })
    }

    /** The member's newest count records in the range, newest first. */
    fun queryLatest(userId: Long, start: Long, end: Long, count: Int): MutableList<StepFamily>? =
        query(userId, start, end).orderDesc(StepHistoryDao.Properties.DayTimestamp).limit(count).list().toFamily()

    /** The member's records in the range, oldest first. */
    fun queryByTime(userId: Long, start: Long, end: Long): MutableList<StepFamily>? =
        query(userId, start, end).orderAsc(StepHistoryDao.Properties.DayTimestamp).list().toFamily()

    private fun query(userId: Long, start: Long, end: Long) =
        DaoManager.daoSession.stepHistoryDao.queryBuilder().where(
            StepHistoryDao.Properties.UserId.eq(userId),
            StepHistoryDao.Properties.DayTimestamp.between(start, end)
        )

    private fun List<StepHistory>.toFamily(): MutableList<StepFamily> =
        mapTo(ArrayList()) { StepFamily(it.userId, it.dayTimestamp ?: 0, it.currentStep, it.targetStep) }
}
