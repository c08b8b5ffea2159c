/*
 * Room table keeping one row per device id, with its previous and current sync times.
 */
package com.health.yanhe.room.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_time_sync")
data class TimeSyncModel(
    @PrimaryKey var deviceId: String = "",
    var lastSyncTime: Long = 0L,
    var currentSyncTime: Long = 0L
)
