/*
 * Finds where blood-oxygen reading should resume. It queries stored BloodOxygenBean rows through
 * DaoManager.queryLatest, passing day, type, user and watch properties and this device's serial
 * number. It then runs a BloodOxygenReadTask from the first row's day timestamp.
 */
package app.sync

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.BloodOxygenBean
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库同步 last day 的 blood oxygen
 */
class BloodOxygenSyncTask(val deviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        val entityList =
            DaoManager.queryLatest(
                BloodOxygenBean::class.java,
                BloodOxygenBeanDao.Properties.DayTimestamp,
                BloodOxygenBeanDao.Properties.Type,
                BloodOxygenBeanDao.Properties.UserId,
                BloodOxygenBeanDao.Properties.WatchId,
                deviceInfo.sn
            ) as List<BloodOxygenBean?>
        // When no rows are stored, the read starts at 0.
        val nTsDay = if (entityList.isEmpty()) 0 else entityList[0]!!.dayTimestamp.toInt()
        val bloodOxygenReadTask = BloodOxygenReadTask(nTsDay)
        bloodOxygenReadTask.execute()
    }
}
