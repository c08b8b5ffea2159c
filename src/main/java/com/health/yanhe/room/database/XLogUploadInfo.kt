package com.health.yanhe.room.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One log file sent to the log store: its object key, when (seconds) and the upload state (1 done).
 * XLogHelper skips files whose key has a row and drops rows older than 15 days.
 */
@Entity(tableName = "xlogUpload")
data class XLogUploadInfo(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val uploadTime: Long,
    val ossKey: String,
    val state: Int,
    val msg: String?
)
