/*
 * Reads sleep data back from the newest stored day, for at most 7 days. It starts one
 * SleepDataReadTask per day, oldest first, each covering the span from i days ago up to now.
 */
package app.sync

import android.util.Log
import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * 从本地数据库取最近的睡眠数据日期，读取最多 7 天的睡眠数据
 */
class SleepSyncTask(var deviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        val list = DaoManager.queryLatest(
            SleepDataBean::class.java, SleepDataBeanDao.Properties.DayTimestamp,
            SleepDataBeanDao.Properties.UserId, SleepDataBeanDao.Properties.WatchId, deviceInfo.sn
        ) as List<SleepDataBean>
        val now = (System.currentTimeMillis() / 1000).toInt()
        val nDays: Int

        // When no rows are stored, all 7 days are read.
        if (list.isEmpty()) {
            nDays = 7
            for (i in nDays downTo 1){
                val sleepDataReadTask = SleepDataReadTask(now - i * 86400, now, deviceInfo)
                sleepDataReadTask.execute()
            }
        } else {
            // The count is whole days since the newest row plus one, capped at 7. For example, a
            // row 2.5 days old gives 2 + 1 = 3 reads, starting at now minus 3, 2 and 1 days.
            nDays =
                Math.min((now - list[0].dayTimestamp.toInt()) / 86400 + 1, 7)
            Log.e("syncBlue", "day = $nDays")
            for (i in nDays downTo 1){
                val sleepDataReadTask = SleepDataReadTask(now - i * 86400, now, deviceInfo)
                sleepDataReadTask.execute()
            }
        }
    }
}
