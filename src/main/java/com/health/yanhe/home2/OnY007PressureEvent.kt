/*
 * Saves one pressure sample as a DevicePressure row tagged with the watch code, the current user's
 * id and "Y007". It then calls HomeHealthDataHelper.refreshPressure with a callback that forwards
 * the latest pressure and its list to dataViewModel.updatePressure.
 */
package com.health.yanhe.home2

import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.DevicePressure
import com.health.yanhe.user.UserHelper
import device.PressureSample
import model.LastPressure

internal suspend fun HomeHealthFragment.onY007PressureEvent(data: Any?) {
    if (data == null) return
    val pressureSample = data as PressureSample
    updateY007Data { code ->
        AppDatabase.pressureDao().insert(
            DevicePressure(
                0,
                pressureSample.timestamp,
                pressureSample.value,
                code,
                UserHelper.userId.toInt(),
                "Y007"
            )
        )
        //更新全局至viewModel
        val update: (LastPressure, MutableList<out Any>) -> Unit = { last, vPressureBeans ->
            dataViewModel.updatePressure(last, vPressureBeans)
        }
        // Runs after the insert, inside the same block, so the refresh comes after the new row is
        // written.
        HomeHealthDataHelper.refreshPressure(update)
    }
}
