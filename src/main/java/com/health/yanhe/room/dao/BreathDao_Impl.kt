/*
 * Reads and writes the breath table with hand-written SQL through the Room database. range builds
 * the shared filter (one user, an inclusive time span, an optional ordering), which the list query
 * and every aggregate use. one runs a single-value aggregate and maps SQL NULL, the result for an
 * empty span, to null.
 */
package com.health.yanhe.room.dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.health.yanhe.room.database.DeviceBreath

/** Room implementation of BreathDao, as the Room processor would write it. */
class BreathDao_Impl(private val db: RoomDatabase) : BreathDao {
    /**
     * Every row is written in one transaction, so a failing row rolls back all rows in the batch.
     * Plain INSERT means a row that breaks a uniqueness constraint throws instead of replacing the
     * old row.
     */
    override fun insertAll(list: List<DeviceBreath>) = db.runInTransaction {
        val sql = db.openHelper.writableDatabase
        for (item in list) {
            sql.execSQL(
                "INSERT INTO `breath` (`dayTimestamp`,`breath`,`watchId`,`userId`,`code`,`rt`,`isUpload`) VALUES (?,?,?,?,?,?,?)",
                arrayOf(item.dayTimestamp, item.breath, item.watchId, item.userId, item.code, item.rt, item.isUpload)
            )
        }
    }

    /**
     * Suspends while Room runs the batch insert of one row on its transaction executor.
     */
    override suspend fun insert(breath: DeviceBreath) = CoroutinesRoom.execute(db, true) { insertAll(listOf(breath)) }

    /**
     * Ascending order puts the newest reading last, which queryLatest relies on.
     */
    override fun getBreathList(userId: Long, start: Long, end: Long): List<DeviceBreath> =
        db.query(range("SELECT * FROM `breath`", "ORDER BY `dayTimestamp`", userId, start, end)).use { c ->
            val list = ArrayList<DeviceBreath>()
            while (c.moveToNext()) {
                list.add(
                    DeviceBreath(
                        c.getLong(c.getColumnIndexOrThrow("id")), c.getLong(c.getColumnIndexOrThrow("dayTimestamp")),
                        c.getInt(c.getColumnIndexOrThrow("breath")), c.getString(c.getColumnIndexOrThrow("watchId")),
                        c.getInt(c.getColumnIndexOrThrow("userId")), c.getString(c.getColumnIndexOrThrow("code")),
                        c.getInt(c.getColumnIndexOrThrow("rt")), c.getInt(c.getColumnIndexOrThrow("isUpload"))
                    )
                )
            }
            list
        }

    /**
     * Loads the user's whole history and keeps the last, newest, row; the result is null when the
     * user has no readings.
     */
    override fun queryLatest(userId: Long): DeviceBreath? =
        getBreathList(userId, Long.MIN_VALUE, Long.MAX_VALUE).lastOrNull()

    override fun getMinBreath(userId: Long, start: Long, end: Long): Float? = one("MIN(`breath`)", userId, start, end)

    override fun getMaxBreath(userId: Long, start: Long, end: Long): Float? = one("MAX(`breath`)", userId, start, end)

    override fun getAvgBreath(userId: Long, start: Long, end: Long): Float? = one("AVG(`breath`)", userId, start, end)

    /**
     * BETWEEN includes both ends, so a reading at exactly start or end is counted.
     */
    private fun range(select: String, order: String, userId: Long, start: Long, end: Long) = SimpleSQLiteQuery(
        "$select WHERE `userId` = ? AND `dayTimestamp` BETWEEN ? AND ? $order", arrayOf(userId, start, end)
    )

    /** An aggregate of the range's readings; null when it has none. */
    private fun one(aggregate: String, userId: Long, start: Long, end: Long): Float? =
        db.query(range("SELECT $aggregate FROM `breath`", "", userId, start, end)).use { c: Cursor ->
            if (c.moveToFirst() && !c.isNull(0)) c.getFloat(0) else null
        }
}
