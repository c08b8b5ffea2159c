package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.DevicePressure
import com.health.yanhe.user.UserHelper
import device.health.DevicePressure2

suspend fun HomeHealthFragment2.handlePressure(data: Any?) {
    // A null payload does nothing; any other type than DevicePressure2 throws ClassCastException.
    data?.let {
        val stress = it as DevicePressure2
        updateY007Data { mac ->
            // The id and the last two fields keep their defaults
            val pressure = DevicePressure(
                dayTimestamp = stress.timestamp,
                pressure = stress.pressure,
                watchId = mac,
                userId = UserHelper.userId.toInt(),
                code = "Y007",
            )
            AppDatabase.pressureDao().insert(pressure)
            // Runs after the insert, so the values handed to the view model already include this
            // reading.
            HomeHealthDataHelper.refreshPressure { last, vPressureBeans ->
                dataViewModel.updatePressure(last, vPressureBeans)
            }
        }
    }
}
