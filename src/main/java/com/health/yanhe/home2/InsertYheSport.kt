/*
 * Builds one TodaySport record from a device workout, stores it through the greenDAO session
 * unless its sport type has no mapping, and then posts StatusEvent 6.
 */
package com.health.yanhe.home2

import app.net.DaoManager
import app.sync.SportHistoryReader
import com.health.yanhe.fragments.DataBean.TodaySport
import device.health.DeviceSport
import event.StatusEvent
import logging.Logger3
import org.greenrobot.eventbus.EventBus
import sportdetail.SportCodes

internal fun insertYheSport(
    deviceSport: DeviceSport,
    id: String
) {
    val data = TodaySport().apply {
        type = 0
        // Device codes with no mapping become -1, which the check below uses to drop the record.
        sportType = SportCodes.codeToSportId[deviceSport.type] ?: -1
        stepNum = deviceSport.step
        runningDistance = deviceSport.distance
        heat = deviceSport.kcal
        duration = deviceSport.duration
        if (runningDistance != 0) {
            // Duration divided by distance in thousands: duration 1800 and distance 5000 give 360.
            // This is skipped when distance is 0, so speed keeps its default instead of dividing
            // by zero.
            speed = (duration / (runningDistance / 1_000f)).toInt()
        }
        average_heart_rate = deviceSport.heart
        dayTimestamp = deviceSport.timestamp
        userId = this.userId
        isUpload = this.isUpload
        watchId = id
        code = "Y007"
        rt = 0
    }
    Logger3.tag("y007sport").log("yheSport $data")
    // The record is logged before this check, so a workout with no sport id (-1) still appears in
    // the log but is never stored or announced.
    if (data.sportType == -1) return
    val sport = listOf(data).ifEmpty { null }
    sport?.let { DaoManager.daoSession.todaySportDao.insertOrReplaceInTx(it) }
    listOf(data).forEach { SportHistoryReader.defaultValue }
    EventBus.getDefault().post(StatusEvent<Any>(6))
}
