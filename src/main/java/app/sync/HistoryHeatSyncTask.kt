/*
 * Runs a HeatHistoryReadTask from the day timestamp of the first HistoryHeatData row that
 * DaoManager.queryLatest returns for this device's serial number.
 */
package app.sync

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库取最近一天的热量数据并同步
 */
class HistoryHeatSyncTask(val deviceInfo: YheDeviceInfo) : SyncTask() {

    override fun run() {
        val list = DaoManager.queryLatest(
            HistoryHeatData::class.java, HistoryHeatDataDao.Properties.DayTimestamp,
            HistoryHeatDataDao.Properties.UserId, HistoryHeatDataDao.Properties.WatchId, deviceInfo.sn
        ) as List<HistoryHeatData>
        // An empty query result starts the read at 0.
        val timeStamp = if (list.isEmpty()) 0 else list[0].dayTimestamp.toInt()
        HeatHistoryReadTask(timeStamp).execute()
    }
}
