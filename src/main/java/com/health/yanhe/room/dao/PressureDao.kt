package com.health.yanhe.room.dao

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.fragments.DataBean.PressureEntityDao

/**
 * A user's stress readings, kept where the watch sync stores them (greenDAO's PressureEntity, type 0
 * readings); times in seconds, start and end both included. Call it off the main thread.
 */
object PressureDao {
    fun queryByRange(userId: Long, start: Long, end: Long): List<PressureEntity> =
        DaoManager.daoSession.pressureEntityDao.queryBuilder().where(
            PressureEntityDao.Properties.UserId.eq(userId), PressureEntityDao.Properties.Type.eq(0),
            PressureEntityDao.Properties.DayTimestamp.between(start, end)
        ).orderAsc(PressureEntityDao.Properties.DayTimestamp).list()

    fun maxPressure(userId: Long, start: Long, end: Long): Float? =
        queryByRange(userId, start, end).maxOfOrNull { it.pressure }?.toFloat()

    fun minPressure(userId: Long, start: Long, end: Long): Float? =
        queryByRange(userId, start, end).minOfOrNull { it.pressure }?.toFloat()

    /** Null when the range holds no reading. */
    fun averagePressure(userId: Long, start: Long, end: Long): Float? =
        queryByRange(userId, start, end).takeIf { it.isNotEmpty() }?.map { it.pressure }?.average()?.toFloat()

    fun count(userId: Long, start: Long, end: Long): Int = queryByRange(userId, start, end).size

    /** The user's newest reading; null when there is none. */
    fun queryLatest(userId: Long): PressureEntity? =
        DaoManager.daoSession.pressureEntityDao.queryBuilder().where(
            PressureEntityDao.Properties.UserId.eq(userId), PressureEntityDao.Properties.Type.eq(0)
        ).orderDesc(PressureEntityDao.Properties.DayTimestamp).limit(1).list().firstOrNull()

    fun insert(pressure: PressureEntity) {
        DaoManager.daoSession.pressureEntityDao.insertOrReplace(pressure)
    }
}
