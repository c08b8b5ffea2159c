package com.health.yanhe.heat

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.HistoryHeatData
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao
import org.joda.time.DateTime

/** The signed-in user's calorie records stored from the watch. */
object HeatHelper {

    /**
     * The records between start and end (seconds), summed per hour of the day: hour -> base, walk,
     * sport and total kcal, dayTimestamp the hour's first record. Hours without records are absent.
     */
    fun queryHeatMap(start: Long, end: Long): Map<Int, HistoryHeatData> {
        val rows = DaoManager.queryRange(
            HistoryHeatData::class.java, HistoryHeatDataDao.Properties.DayTimestamp,
            HistoryHeatDataDao.Properties.UserId, start, end
        )
        val hours = sortedMapOf<Int, HistoryHeatData>()
        for (row in rows) {
            val sum = hours.getOrPut(DateTime(row.dayTimestamp * 1000).hourOfDay) {
                HistoryHeatData().apply { dayTimestamp = row.dayTimestamp }
            }
            sum.base += row.base
            sum.walk += row.walk
            sum.sport += row.sport
            sum.totalHeat += row.totalHeat
        }
        return hours
    }
}
