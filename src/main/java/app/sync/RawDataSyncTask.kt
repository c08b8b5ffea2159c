/*
 * Runs a RawDataSyncTask2 from the day timestamp of the first RawDataEntity row that
 * DaoManager.queryLatest returns for this device's serial number, queried by day, user and watch
 * properties.
 */
package app.sync

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.RawDataEntity
import com.health.yanhe.fragments.DataBean.RawDataEntityDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * Acquire the latest stored raw data day and invoke related reader
 */
class RawDataSyncTask(val deviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        val entityList = DaoManager.queryLatest(
            RawDataEntity::class.java,
            RawDataEntityDao.Properties.DayTimestamp,
            RawDataEntityDao.Properties.UserId,
            RawDataEntityDao.Properties.WatchId,
            deviceInfo.sn
        ) as MutableList<RawDataEntity>
        // An empty result starts the read at 0.
        val nTsDay = if (entityList.isEmpty()) 0 else entityList[0].dayTimestamp.toInt()
        val rawDataSyncTask: RawDataSyncTask2 = RawDataSyncTask2(nTsDay)
        rawDataSyncTask.execute()
    }
}
