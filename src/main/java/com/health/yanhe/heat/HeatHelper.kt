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

    /**
     * The day that starts at start (seconds) up to end, hour by hour: every hour 0-23 is present,
     * with its summed records or zeros, dayTimestamp the hour's start.
     */
    fun getDayHeatData(start: Long, end: Long): Map<Int, HistoryHeatData> {
        val recorded = queryHeatMap(start, end)
        return (0 until 24).associateWith { hour ->
            (recorded[hour] ?: HistoryHeatData()).apply { dayTimestamp = start + hour * 3600L }
        }
    }
}
