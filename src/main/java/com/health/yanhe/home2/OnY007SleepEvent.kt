/*
 * Turns one device sleep sample into a Y007Sleep row for the current user and watch code. It
 * derives startTime and endTime from the sample's end, inserts the row and posts a DataEvent.
 * Times stay in seconds and are scaled by 1000 only for DateTime.
 */
package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.Y007Sleep
import com.health.yanhe.user.UserHelper
import concurrency.CTRY
import device.SleepSample
import events.DataEvent
import logging.TagLogger
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

internal suspend fun HomeHealthFragment.onY007SleepEvent(data: Any?) {
    if (data == null) return
    val sleepSample = data as SleepSample
    TagLogger.tag(logTag).debug("y007 sleepdata $sleepSample")
    updateY007Data { code ->
        val sleep = Y007Sleep()
        sleep.userId = UserHelper.userId.toInt()
        sleep.dayTimestamp = sleepSample.dayTimestamp
        sleep.duration = sleepSample.duration
        sleep.watchId = code
        sleep.code = "Y007"
        // Type 1 stays 1; any other type, such as 2, is stored as 0.
        sleep.sleepType = if (sleepSample.type == 1) 1 else 0
        sleep.rt = 0
        val sTime = sleep.dayTimestamp
        // With dayTimestamp 1000 and duration 300, eTime is 1300 and the DateTime is built from
        // 1300000 ms.
        val eTime = sTime + sleep.duration
        val time = DateTime(eTime * 1000)
        val oldDay = if (eTime <= time.M().A(22).l() / 1000) time.w(1).l() / 1000 else eTime
        val zeroTime = DateTime(oldDay * 1000)
        sleep.startTime = zeroTime.M().A(22).l() / 1000
        sleep.endTime = zeroTime.v().i().A(8).l() / 1000 + 1
        CTRY {
            AppDatabase.y007SleepDao().insert(sleep)
        }
        EventBus.getDefault().post(DataEvent<Any>(8))
    }
}
