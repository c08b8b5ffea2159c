/*
 * Arms a 60-second timeout on the device manager; when it fires and the search list is still
 * empty, a task sets the search state to 2.
 */
package com.health.yanhe.search

import app.sytatia.UpdateSearchStateTask
import com.airbnb.mvrx.withState
import com.health.yanhe.base2.device.YheDeviceManager
import logging.Logger3
import task.TaskRunner

internal fun YheDeviceSytaTiaActivity.startScanCountdown() {
    YheDeviceManager.startTimeout(60L) {
        withState(viewModel) {
            Logger3.withTag(logTag).log("lise size ${it.deviceList.size}")
            if (it.deviceList.isEmpty()) {
                TaskRunner.execute(UpdateSearchStateTask(this, 2))
            }
        }
    }
}
