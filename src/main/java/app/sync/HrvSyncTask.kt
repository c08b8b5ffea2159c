/*
 * Runs an HrvReader from the day timestamp of the first HrvDataEntity row that
 * DaoManager.queryLatest returns for this device's serial number, queried by day, user and watch
 * properties.
 */
package app.sync

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.HrvDataEntity
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库取最近一天的 HRV 数据并同步
 */
class HrvSyncTask(val deviceInfo: YheDeviceInfo) : SyncTask() {

    override fun run() {
        val list = DaoManager.queryLatest(
            HrvDataEntity::class.java,
            HrvDataEntityDao.Properties.DayTimestamp,
            HrvDataEntityDao.Properties.UserId,
            HrvDataEntityDao.Properties.WatchId,
            deviceInfo.sn
        ) as List<HrvDataEntity>
        // When no rows are stored, the start is 0.
        var timeStamp = if (list.isEmpty()) 0 else list[0].dayTimestamp.toInt()
        val hrvReader = HrvReader(timeStamp)
        hrvReader.execute()
    }
}
