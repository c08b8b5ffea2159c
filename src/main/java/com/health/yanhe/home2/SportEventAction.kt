/*
 * Saves one sport session as a Y007 TodaySport row tagged with the watch id from updateY007Data,
 * uploads it and posts a StatusEvent with code 6. Null data returns at once. A session whose raw
 * sport type is -1 is only logged: it is neither stored nor uploaded.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.TodaySport
import common.upload
import db.AppDatabases
import devicedata.SportInfo
import event.StatusEvent
import logging.Logger3 as LogUtils
import org.greenrobot.eventbus.EventBus
import sport.SportTypes

class SportEventAction(
    private val fragment: HomeHealthFragment,
    private val data: Any?,
) {
    suspend fun run() {
        if (data == null) {
            return
        }

        val sport = data as SportInfo
        fragment.updateY007Data { watchId ->
            val bean = TodaySport()
            bean.setType(0)
            // Raw types missing from SportTypes.map are stored as -1, but they still pass the
            // check below.
            bean.setSportType(SportTypes.map[sport.sportType] ?: -1)
            bean.setStepNum(sport.stepNum)
            bean.setRunningDistance(sport.runningDistance)
            bean.setHeat(sport.heat)
            bean.setDuration(sport.duration)
            if (bean.getRunningDistance() != 0) {
                // Duration divided by distance in thousands, e.g. 1800 over 3000 gives 600; a zero
                // distance leaves speed unset.
                bean.setSpeed((bean.getDuration() / (bean.getRunningDistance() / 1000f)).toInt())
            }
            bean.setAverage_heart_rate(sport.averageHeartRate)
            bean.setDayTimestamp(sport.timestamp)
            bean.setUserId(bean.getUserId())
            bean.setIsUpload(bean.getIsUpload())
            bean.setWatchId(watchId)
            bean.setCode("Y007")
            bean.setRt(0)
            LogUtils.tag("y007sport").d("yheSport $bean")
            if (sport.sportType != -1) {
                AppDatabases.getTodaySportDao().insertOrReplaceInTx(listOf(bean))
                listOf(bean).forEach { upload(it) }
                EventBus.getDefault().post(StatusEvent<Any>(6))
            }
        }
    }
}
