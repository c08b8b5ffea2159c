/*
 * Tracks a two-phase sync window for each device serial in the time-sync table. getLastSyncTime
 * starts a sync and returns the previous completed time, syncOver commits that start time as
 * completed, and reset removes the device's record.
 */
package com.health.yanhe.device

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.TimeSyncModel
import logging.Logger3

object TimestampSyncManger
{
    // Returns the last committed time, or 0 for a serial with no record, and stores now as the
    // pending start. For example, a first call at 1000 returns 0; after syncOver, a call at 5000
    // returns 1000. Without syncOver, that second call would return the old value again.
    suspend fun getLastSyncTime(sn:String):Long {
        // 读取最后同步时间
        val lastTs=AppDatabase.timeSyncDao().getTimeSync(sn)
        // 获得当前时间
        val cts=System.currentTimeMillis()
        val result=if(lastTs!=null){
            val last=lastTs.lastSyncTime
            lastTs.currentSyncTime=cts
            AppDatabase.timeSyncDao().updateTimeSync(lastTs)
            last
        }else
        {
            0L
        }

        if(lastTs==null){
            val newStr=TimeSyncModel().apply {
                deviceId=sn
                currentSyncTime=cts
            }
            AppDatabase.timeSyncDao().upsertTimeSync(newStr)
        }

        Logger3.getLogger("yhe_TimestampSyncManger")
            .debug("_sync ${sn} s:${result} c:${cts}")

        return result
    }

    suspend fun reset(sn:String){
        val lastTs=AppDatabase.timeSyncDao().getTimeSync(sn)
        if(lastTs!=null)
        {
            AppDatabase.timeSyncDao().deleteTimeSync(lastTs)
            Logger3.getLogger("yhe_TimestampSyncManger")
                .debug("_reset ${sn} s:${lastTs.lastSyncTime} c:${System.currentTimeMillis()}")
        }
    }

    suspend fun syncOver(sn:String)
    {
        val lastTs=AppDatabase.timeSyncDao().getTimeSync(sn)
        if(lastTs!=null){
            // Promotes only a record already created by getLastSyncTime; with no record this call
            // does nothing.
            lastTs.lastSyncTime=lastTs.currentSyncTime
            AppDatabase.timeSyncDao().updateTimeSync(lastTs)
            Logger3.getLogger("yhe_TimestampSyncManger")
                .debug("_over ${sn} s:${lastTs.lastSyncTime} c:${System.currentTimeMillis()}")
        }
    }
}
