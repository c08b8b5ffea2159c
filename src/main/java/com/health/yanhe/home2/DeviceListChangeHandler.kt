/*
 * Reacts to a new device list on the home screen. It records whether any device exists. For a
 * logged-in user it also marks devices initialised, loads health settings into the data model, and
 * flags a disconnected state when no device is connected. Finally it re-attaches per-serial
 * connection and battery observers to the fragment.
 */
package com.health.yanhe.home2

import com.airbnb.mvrx.withState
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.healthedit.HealthSettingViewModel
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import home.health.DeviceConnectionObserver
import logging.Logger3

internal suspend fun HomeHealthFragment2.handleDeviceList(devices: List<YheDeviceInfo>) {
    Logger3.tag(logTag).log("getDeviceListFlow change size ${devices.size}")

    // When logged out, only the has-device flag changes and no observers are attached.
    if (!UserHelper.isLogin()) {
        stateViewModel.updateHasDevice(devices.isNotEmpty())
        return
    }

    val hasConnectedDevice = devices.any { it.connected }

    stateViewModel.updateHasDevice(devices.isNotEmpty())
    Logger3.tag(logTag).log("getDeviceListFlow device init true")

    stateViewModel.updateDeviceInit()

    val dsList =
        HealthSettingViewModel.getHealthSettings()
    dataViewModel.updatePositionData(dsList)

    if (!hasConnectedDevice) {
        Logger3.tag(logTag).log("no device connect")
        withState(stateViewModel) { }
        stateViewModel.updateBleConnectStateExt(YheConnectionState.DISCONNECTED)
    }

    // Removing this fragment's observers before observing again keeps one observer per serial when
    // the list is delivered repeatedly.
    devices.forEach { info ->
        YheDeviceStateHelper.getStateLiveData(info.sn)?.removeObservers(this)
        YheDeviceStateHelper.getStateLiveData(info.sn)?.observe(
            this,
            DeviceConnectionObserver(info.sn, this)
        )
    }

    devices.forEach {
        YheDeviceManager.getBatteryLive(it.sn).removeObservers(this)
        YheDeviceManager.getBatteryLive(it.sn)
            .observe(this, HomeHealthObserver(this, 0))
    }
}
