/*
 * Stores a sleep segment from the watch as a Y007Sleep row, first fitting it into a night window
 * that runs from 18:00 to 12:00 the next day. saveY007Sleep clips the segment's minutes to that
 * window and records the window bounds, and saveY007SleepRecord then inserts the row.
 */
package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.Y007Sleep
import com.health.yanhe.user.UserHelper
import device.health.DeviceSleep
import logging.Logger3
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime

suspend fun saveY007SleepRecord(sleep: Y007Sleep) {
    AppDatabase.y007SleepDao().insertSleep(sleep)
}

suspend fun HomeHealthFragment2.saveY007Sleep(data: Any?) {
    data ?: return
    val sleepData = data as DeviceSleep
    Logger3.tag(logTag).info("y007 sleepdata $sleepData")
    updateY007Data { watchId ->
        val userId = UserHelper.userId.toInt()
        val y007Sleep = Y007Sleep().apply {
            this.userId = userId
            this.dayTimestamp = sleepData.timestamp
            this.duration = sleepData.sleepTime.toLong()
            this.watchId = watchId
            this.code = "Y007"
            this.sleepType = if (sleepData.sleepType == 1) 1 else 0
            this.rt = 0
        }
        // dayTimestamp is in seconds, and the window bounds come from local midnight of that day
        // in the default time zone.
        val endTime = DateTime(y007Sleep.dayTimestamp * 1000)
        val endOfPervioidTimestamp =
            endTime.withTimeAtStartOfDay().plusHours(12).millis / 1000
        val startOfPervioidTimestamp =
            endTime.withTimeAtStartOfDay().plusHours(18).millis / 1000
        // Sleep starting after noon belongs to the night that begins this evening,
        // otherwise to the night that began the previous evening
        if (y007Sleep.dayTimestamp > endOfPervioidTimestamp) {
            // A segment starting after noon and ending before 18:00 belongs to no night and is
            // dropped without saving; for example, 14:00 for 60 minutes.
            if (y007Sleep.dayTimestamp + y007Sleep.duration * 60 < startOfPervioidTimestamp) {
                return@updateY007Data
            }
            if (y007Sleep.dayTimestamp < startOfPervioidTimestamp) {
                // For example, a start at 17:00 with 120 minutes loses 60 minutes and begins at
                // 18:00.
                y007Sleep.duration -=
                    (startOfPervioidTimestamp - y007Sleep.dayTimestamp) / 60
                y007Sleep.dayTimestamp = startOfPervioidTimestamp
            }
            y007Sleep.startTime = startOfPervioidTimestamp
            y007Sleep.endTime = endTime.withTimeAtStartOfDay().plusDays(1).plusHours(12).millis / 1000
        } else {
            y007Sleep.startTime = endTime.withTimeAtStartOfDay().minusDays(1).plusHours(18).millis / 1000
            y007Sleep.endTime = endOfPervioidTimestamp
            if (y007Sleep.dayTimestamp + y007Sleep.duration * 60 > endOfPervioidTimestamp) {

                // For example, a start at 11:00 with 120 minutes ends at 13:00, so 60 minutes are
                // cut, leaving 60.
                y007Sleep.duration -=
                    (y007Sleep.dayTimestamp + y007Sleep.duration * 60 - endOfPervioidTimestamp) / 60
            }
        }
        coroutineScope { saveY007SleepRecord(y007Sleep) }
    }
}
