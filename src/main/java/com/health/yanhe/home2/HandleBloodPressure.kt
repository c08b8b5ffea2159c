package com.health.yanhe.home2

import app.net.DaoManager
import com.health.yanhe.fragments.DataBean.BloodPressure
import device.health.DeviceBloodPressure
import event.StatusEvent
import org.greenrobot.eventbus.EventBus

/** A Y007 blood-pressure reading (the old tab's code 6) is stored as the user's reading (type 0); the BP card reads it again. */
suspend fun HomeHealthFragment2.handleBloodPressure(data: DeviceBloodPressure) {
    updateY007Data { mac ->
        val bloodPressure = BloodPressure().apply {
            highPressure = data.systolicPressure
            lowPressure = data.diastolicPressure
            dayTimestamp = data.timestamp
            type = 0
            watchId = mac
            code = "Y007"
        }
        DaoManager.daoSession.bloodPressureDao.insertOrReplaceInTx(bloodPressure)
        EventBus.getDefault().post(StatusEvent<Any>(0))
    }
}
