/*
 * Runs a StepHistorySyncTask from the day timestamp of the first StepHistory row that
 * DaoManager.queryLatest returns for this device's serial number.
 */
package app.sync

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.StepHistory
import com.health.yanhe.fragments.DataBean.StepHistoryDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库同步 last day 的 step data
 */
class StepHistorySyncTask2(var deviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        val entityList = DaoManager.queryLatest(
            StepHistory::class.java, StepHistoryDao.Properties.DayTimestamp,
            StepHistoryDao.Properties.UserId, StepHistoryDao.Properties.WatchId, deviceInfo.sn
        ) as List<StepHistory>
        // When no rows are stored, the read starts at 0.
        val timeStamp = if (entityList.isEmpty()) 0 else entityList[0].dayTimestamp.toInt()
        StepHistorySyncTask(timeStamp).execute()
    }
}
