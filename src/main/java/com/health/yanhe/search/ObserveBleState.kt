/*
 * Hides the loading view, suspends until BLE is ready, and only then refreshes the view model.
 */
package com.health.yanhe.search

import com.health.yanhe.base2.device.YheDeviceManager

suspend fun YheDeviceSytaTiaActivity.observeBleState(activity: YheDeviceSytaTiaActivity) {
    activity.hideLoading()
    YheDeviceManager.awaitBleReady()
    activity.viewModel.refresh()
}
