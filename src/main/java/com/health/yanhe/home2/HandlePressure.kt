package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.fragments.DataBean.PressureEntity
import com.health.yanhe.user.UserHelper
import device.health.DevicePressure

suspend fun HomeHealthFragment2.handlePressure(data: Any?) {
    // A null payload does nothing; any other type than DevicePressure throws ClassCastException.
    data?.let {
        val stress = it as DevicePressure
        updateY007Data { mac ->
            // Stress readings are kept as PressureEntity (type 0), where the stress screen reads them.
            val pressure = PressureEntity().apply {
                dayTimestamp = stress.timestamp
                this.pressure = stress.pressure
                watchId = mac
                userId = UserHelper.userId.toLong()
                code = "Y007"
            }
            AppDatabase.pressureDao().insert(pressure)
            // Runs after the insert, so the stress card already shows this reading.
            refreshData()
        }
    }
}
