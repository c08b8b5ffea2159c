/*
 * Finds where blood-pressure reading should resume by querying stored BloodPressure rows for this
 * device's serial number with DaoManager.queryLatest. It then runs a BloodPressureHistoryReader
 * from the first row's day timestamp.
 */
package app.sync

import android.util.Log
import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.fragments.DataBean.BloodPressureDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库同步 last day 的 blood pressure
 */
class BloodPressureSyncTask(val deviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        // Logs the running thread's name under tag p before the query.
        val tn = "thread name =" + Thread.currentThread().name
        val TAG = "p"
        Log.d(TAG, tn)

        val entityList = DaoManager.queryLatest(
            BloodPressure::class.java, BloodPressureDao.Properties.DayTimestamp,
            BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId,
            BloodPressureDao.Properties.WatchId, deviceInfo.sn
        ) as List<BloodPressure?>
        // An empty result starts the reader at 0.
        val nTsDay = if (entityList.isEmpty()) 0 else entityList[0]!!.dayTimestamp.toInt()
        val bloodPressureHistoryReader = BloodPressureHistoryReader(nTsDay)
        bloodPressureHistoryReader.execute()
    }
}
