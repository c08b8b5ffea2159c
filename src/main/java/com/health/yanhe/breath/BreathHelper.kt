/*
 * Runs breath database work on YheDeviceManager.scope: a fire-and-forget upload-state update, and
 * a device observer that reports breath support through a callback.
 */
package com.health.yanhe.breath

import app.flow.collectWithTransform
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.room.database.AppDatabase
import kotlinx.coroutines.launch

object BreathHelper {
    fun updateUploadState(userId: Long, time: Long) {
        YheDeviceManager.scope.launch {
            AppDatabase.breathDao().updateUploadState(userId, time)
        }
    }

    fun startBreathSupportObserver(
        change: (supportBreath: Boolean) -> Unit
    ) {
        YheDeviceManager.scope.launch {
            AppDatabase.devicesDao().observeDevices().collectWithTransform {
                // True when no devices are stored or at least one supports breath; for example,
                // two devices that both report false give false.
                change(it.isEmpty() || it.any { e -> e.supportBreath })
            }
        }
    }
}
