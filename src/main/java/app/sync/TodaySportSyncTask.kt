/*
 * Runs a SportHistoryReader from the day timestamp of the first TodaySport row that
 * DaoManager.queryLatest returns for this device's serial number, queried by day, type, user and
 * watch properties.
 */
package app.sync

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.DataBean.TodaySportDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库同步 last day 的 Sport data
 */
class TodaySportSyncTask(var deviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        val entityList = DaoManager.queryLatest(
            TodaySport::class.java,
            TodaySportDao.Properties.DayTimestamp,
            TodaySportDao.Properties.Type,
            TodaySportDao.Properties.UserId,
            TodaySportDao.Properties.WatchId,
            deviceInfo.sn
        ) as List<TodaySport>
        // An empty result gives a start of 0.
        val timeStamp = if (entityList.isEmpty()) 0 else entityList[0].dayTimestamp.toInt()
        SportHistoryReader(timeStamp).execute()
    }
}
