/*
 * Keeps track of log uploads with plain SQL on the xlogUpload table, run through the RoomDatabase
 * it is given.
 */
package com.health.yanhe.room.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.health.yanhe.room.database.XLogUploadInfo

/** Room implementation of XLogDao, as the Room processor would write it. */
class XLogDao_Impl(private val db: RoomDatabase) : XLogDao {
    /**
     * True only when a row has this key and state 1. An empty cursor makes moveToFirst false, and
     * use closes the cursor.
     */
    override fun isUploaded(ossKey: String): Boolean =
        db.query(SimpleSQLiteQuery("SELECT COUNT(*) FROM `xlogUpload` WHERE `ossKey` = ? AND `state` = 1", arrayOf(ossKey)))
            .use { it.moveToFirst() && it.getInt(0) > 0 }

    /**
     * One transaction for the whole list, so a failing insert leaves none of them written. id is
     * filled by AUTOINCREMENT.
     */
    override fun insertAll(list: List<XLogUploadInfo>) = db.runInTransaction {
        val sql = db.openHelper.writableDatabase
        for (info in list) {
            sql.execSQL(
                "INSERT INTO `xlogUpload` (`uploadTime`,`ossKey`,`state`,`msg`) VALUES (?,?,?,?)",
                arrayOf(info.uploadTime, info.ossKey, info.state, info.msg)
            )
        }
    }

    override fun deleteBefore(time: Long) = db.runInTransaction {
        db.openHelper.writableDatabase.execSQL("DELETE FROM `xlogUpload` WHERE `uploadTime` < ?", arrayOf(time))
    }
}
