/*
 * Reloads each home-screen health card through HomeHealthDataHelper, one call per data kind. Each
 * call gets a callback that carries the fragment and the background flag. Pressure and breath are
 * handled inline. They update dataViewModel and, on a background refresh by a logged-in user with
 * non-empty data, queue an upload.
 */
package com.health.yanhe.home2

import com.health.yanhe.room.database.DeviceBreath
import com.health.yanhe.room.database.DevicePressure
import com.health.yanhe.task.DataSyncTasks
import com.health.yanhe.user.UserHelper

internal suspend fun HomeHealthFragment2.refreshDataUI(background: Boolean) {
    HomeHealthDataHelper.refreshBp7(RefreshBloodPressureCallback(this, background))
    HomeHealthDataHelper.refreshBo(RefreshBloodOxygenCallback(this, background))
    HomeHealthDataHelper.refreshHeart(RefreshHeartRateCallback(this, background))
    HomeHealthDataHelper.refreshHrv(RefreshHrvCallback(this, background))
    HomeHealthDataHelper.refreshSleep(RefreshSleepCallback(this, background))
    HomeHealthDataHelper.refreshHeat(RefreshHeatHistoryCallback(this, background))
    HomeHealthDataHelper.refreshStep(RefreshStepCallback(this, background))
    HomeHealthDataHelper.refreshPressure { last, vPressureBeans ->
        dataViewModel.updatePressure(last, vPressureBeans)
        if (vPressureBeans.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            // The day timestamp is multiplied by 1000, so a value in seconds is sent as
            // milliseconds; for example, 86400 becomes "86400000". It is paired with the current
            // time in milliseconds.
            DataSyncTasks.syncQueue.enqueue(DevicePressure::class.java, (last.dayTimestamp * 1000).toString(), System.currentTimeMillis().toString())
        }
    }
    HomeHealthDataHelper.refreshBreath { last, vBreathBeans ->
        dataViewModel.updateBreath(last, vBreathBeans)
        if (vBreathBeans.isNotEmpty() && background && UserHelper.isLoggedIn()) {
            DataSyncTasks.syncQueue.enqueue(DeviceBreath::class.java, (last.dayTimestamp * 1000).toString(), System.currentTimeMillis().toString())
        }
    }
    HomeHealthDataHelper.refreshSport(RefreshTodaySportCallback(this, background))
}
