/*
 * Reads and writes the heartFamily table with hand-written SQL through the Room database. day
 * builds the shared filter (one user, an inclusive time span, an optional ordering), which the
 * list query and the three aggregates use. one runs an aggregate, and the caller chooses how to
 * read the single value.
 */
package com.health.yanhe.room.dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.health.yanhe.room.database.HeartFamily

/** Room implementation of HeartDao, as the Room processor would write it. */
class HeartDao_Impl(private val db: RoomDatabase) : HeartDao {
    /**
     * INSERT OR REPLACE inside one transaction: a row that collides on a unique key replaces the
     * stored one, and a failure rolls back the whole batch.
     */
    override fun insertAll(list: List<HeartFamily>) = db.runInTransaction {
        val sql = db.openHelper.writableDatabase
        for (item in list) {
            sql.execSQL(
                "INSERT OR REPLACE INTO `heartFamily` (`userId`,`rate`,`type`,`dayTimestamp`,`watchId`,`code`) VALUES (?,?,?,?,?,?)",
                arrayOf(item.userId, item.rate, item.type, item.dayTimestamp, item.watchId, item.code)
            )
        }
    }

    /**
     * Rows come oldest first; a span with no readings gives an empty list.
     */
    override fun queryDayList(userId: Long, start: Long, end: Long): List<HeartFamily> =
        db.query(day("SELECT * FROM `heartFamily`", "ORDER BY `dayTimestamp`", userId, start, end)).use { c ->
            val list = ArrayList<HeartFamily>()
            while (c.moveToNext()) {
                list.add(
                    HeartFamily(
                        c.getLong(c.getColumnIndexOrThrow("userId")), c.getInt(c.getColumnIndexOrThrow("rate")),
                        c.getInt(c.getColumnIndexOrThrow("type")), c.getLong(c.getColumnIndexOrThrow("dayTimestamp")),
                        c.getString(c.getColumnIndexOrThrow("watchId")), c.getString(c.getColumnIndexOrThrow("code"))
                    )
                )
            }
            list
        }

    /**
     * MIN over integer rates is read back as an Int.
     */
    override fun queryMinRate(userId: Long, start: Long, end: Long): Int? =
        one("MIN(`rate`)", userId, start, end) { it.getInt(0) }

    override fun queryMaxRate(userId: Long, start: Long, end: Long): Int? =
        one("MAX(`rate`)", userId, start, end) { it.getInt(0) }

    /**
     * AVG yields a real number, read as a Float: rates 60 and 61 give 60.5.
     */
    override fun queryAvgRate(userId: Long, start: Long, end: Long): Float? =
        one("AVG(`rate`)", userId, start, end) { it.getFloat(0) }

    /**
     * BETWEEN includes both ends of the span.
     */
    private fun day(select: String, order: String, userId: Long, start: Long, end: Long) = SimpleSQLiteQuery(
        "$select WHERE `userId` = ? AND `dayTimestamp` BETWEEN ? AND ? $order", arrayOf(userId, start, end)
    )

    /** An aggregate of the day's rates; null when the day has none. */
    private fun <T> one(aggregate: String, userId: Long, start: Long, end: Long, read: (Cursor) -> T): T? =
        db.query(day("SELECT $aggregate FROM `heartFamily`", "", userId, start, end)).use { c ->
            if (c.moveToFirst() && !c.isNull(0)) read(c) else null
        }
}
