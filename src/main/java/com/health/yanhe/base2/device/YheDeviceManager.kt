package com.health.yanhe.base2.device

import com.health.yanhe.room.database.AppDatabase

/**
 * Updates every stored device to the same state, one call per serial number; no stored devices
 * means no updates.
 */
suspend fun updateY007ConnectStateDis(state: Int) {
    AppDatabase.devicesDao().getDevices().forEach {
        YheDeviceManager.updateY007ConnectState(
            it.sn,
            state
        )
    }
}
