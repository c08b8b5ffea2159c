/*
 * Unbinds the activity's device in the database and clears it as the current device, then
 * dismisses the dialog and finishes the screen.
 */
package com.health.yanhe.mine.ota

import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.AppDatabase
import kotlinx.coroutines.coroutineScope

suspend fun Y006GartaroOTAActivity.clearBindData() {
    coroutineScope {
        AppDatabase.devicesDao().unbind(deviceInfo!!.sn)
        // The current device is cleared only when it is this same watch, so another active device
        // stays selected.
        if (YheDeviceManager.currentDevice.value?.sn == deviceInfo!!.sn) YheDeviceManager.currentDevice.postValue(null)
    }

    if (YheDeviceStateHelper.pendingFlags[deviceInfo!!.sn] == false) {

    }
    dismissDialog()
    finish()
}
