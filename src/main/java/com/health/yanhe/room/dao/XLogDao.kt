package com.health.yanhe.room.dao

import androidx.room.Dao
import com.health.yanhe.room.database.XLogUploadInfo

/** The uploaded log files (table xlogUpload). XLogDao_Impl is its Room implementation; call it off the main thread. */
@Dao
interface XLogDao {
    fun isUploaded(ossKey: String): Boolean

    fun insertAll(list: List<XLogUploadInfo>)

    /** Removes the rows uploaded before [time] (seconds). */
    fun deleteBefore(time: Long)
}
