package com.health.yanhe.room.dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import com.health.yanhe.room.database.TimeSyncModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Room implementation of TimeSyncDao, as the Room processor would write it. */
class TimeSyncDao_Impl(private val db: RoomDatabase) : TimeSyncDao {
    override suspend fun findByDeviceId(deviceId: String): TimeSyncModel? = withContext(Dispatchers.IO) {
        db.query(SimpleSQLiteQuery("SELECT * FROM `timeSyncModel` WHERE `deviceId` = ?", arrayOf(deviceId))).use {
            if (!it.moveToFirst()) null
            else TimeSyncModel(
                it.getString(it.getColumnIndexOrThrow("deviceId")),
                it.getLong(it.getColumnIndexOrThrow("lastSyncTime")),
                it.getLong(it.getColumnIndexOrThrow("currentSyncTime"))
            )
        }
    }

    override suspend fun insert(model: TimeSyncModel) = write(
        "INSERT OR IGNORE INTO `timeSyncModel` (`deviceId`,`lastSyncTime`,`currentSyncTime`) VALUES (?,?,?)",
        arrayOf(model.deviceId, model.lastSyncTime, model.currentSyncTime)
    )

    override suspend fun update(model: TimeSyncModel) = write(
        "UPDATE `timeSyncModel` SET `lastSyncTime` = ?, `currentSyncTime` = ? WHERE `deviceId` = ?",
        arrayOf(model.lastSyncTime, model.currentSyncTime, model.deviceId)
    )

    override suspend fun delete(model: TimeSyncModel) =
        write("DELETE FROM `timeSyncModel` WHERE `deviceId` = ?", arrayOf(model.deviceId))

    private suspend fun write(sql: String, args: Array<Any>) = withContext(Dispatchers.IO) {
        db.runInTransaction { db.openHelper.writableDatabase.execSQL(sql, args) }
    }
}
