/*
 * Reacts to each emitted list of stored devices by updating the home screen state, then attaching
 * observers bound to the fragment's lifecycle to each device's state and device data, so later
 * changes for each device reach the fragment.
 */
package com.health.yanhe.home2

import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import j6.YheLog
import ob.DeviceSnObserver
import q6.withState

internal suspend fun HomeHealthFragment.collectDeviceList(list: List<YheDeviceInfo>) {
    YheLog.tag(logTag).log("getDeviceListFlow change size ${list.size}")
    // When logged out, only the has-watch flag is set; device init, the disconnected state and the
    // observers are all skipped.
    if (!UserHelper.isLogin()) {
        stateViewModel.updateHasWatch(list.isNotEmpty())
        return
    }
    var hasConn = false
    if (list.isNotEmpty() && list.any { it.connected }) {
        hasConn = true
    }
    stateViewModel.updateHasWatch(list.isNotEmpty())
    YheLog.tag(logTag).log("getDeviceListFlow device init true")
    stateViewModel.updateDeviceInit()
    // With no connected device, the no-connection action runs against current state and the BLE
    // state is forced to DISCONNECTED; an empty list also takes this path.
    if (!hasConn) {
        YheLog.tag(logTag).log("no device connect")
        withState(stateViewModel, noDeviceConnectAction)
        stateViewModel.updateBleConnectStateExt(YheConnectionState.DISCONNECTED)
    }

    val devices = list
    devices.forEach { device ->
        val sn = device.sn
        val observer = DeviceSnObserver(sn, this@collectDeviceList)
        val liveData = YheDeviceStateHelper.getStateLiveData(device.sn)
        liveData?.observe(this@collectDeviceList, observer)
    }

    devices.forEach { device ->
        val observer = DeviceStatusObserver(this@collectDeviceList)
        YheDeviceManager.getDeviceLiveData(device.sn).observe(
            this@collectDeviceList,
            observer
        )
    }
}
