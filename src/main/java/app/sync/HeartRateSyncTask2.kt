/*
 * Finds where heart-rate reading should resume by querying stored HartRateSingleData rows for this
 * device's serial number, without a type property. It then runs a HeartRateHistoryTask from the
 * first row's day timestamp.
 */
package app.sync

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.HartRateSingleData
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库取最近一天的心率数据并同步
 */
class HeartRateSyncTask2(val deviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        val list = DaoManager.queryLatest(
            HartRateSingleData::class.java,
            HartRateSingleDataDao.Properties.DayTimestamp,
            HartRateSingleDataDao.Properties.UserId,
            HartRateSingleDataDao.Properties.WatchId,
            deviceInfo.sn
        ) as List<HartRateSingleData>
        // When no rows are stored, the task starts at 0.
        val timeStamp = if (list.isEmpty()) 0 else list[0].dayTimestamp.toInt()
        val heartRateHistoryTask = HeartRateHistoryTask(timeStamp)
        heartRateHistoryTask.execute()
    }
}
