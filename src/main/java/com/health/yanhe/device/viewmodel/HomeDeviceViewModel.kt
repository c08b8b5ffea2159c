/*
 * Keeps the home screen's device list and flags in Mavericks state and changes them only through
 * setState copies. Per-device updates rebuild the list with map and swap in a copied item only
 * where realInfo.sn matches the given sn. updateList, setDevices and the flag setters replace
 * their field outright.
 */
package com.health.yanhe.device.viewmodel

import app.device.HomeDeviceState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.base2.device.YheConnectionState
import homedevice.DeviceItem
import logging.Logger3

class HomeDeviceViewModel(
    initialState: HomeDeviceState
) : MavericksViewModel<HomeDeviceState>(initialState) {

    fun updateConnectStateBySn(sn: String, connectStateExt: YheConnectionState) {
        Logger3.tag(this::updateConnectStateBySn.name).log("sn $sn ${connectStateExt.description} tag ble state")
        setState {
            copy(
                devices = devices.map {
                    // Every entry whose sn matches is updated, so duplicate sns all change; an sn
                    // with no match leaves each item in the list unchanged.
                    if (it.realInfo.sn == sn) {
                        it.copy(connectState = connectStateExt)
                    } else {
                        it
                    }
                }
            )
        }
    }

    fun updateBattery(sn: String, battery: Int) = setState {
        copy(devices = devices.map {
            if (it.realInfo.sn == sn) {
                it.copy(battery = battery)
            } else {
                it
            }
        })
    }

    fun updateList(list: List<DeviceItem>) = setState {
        copy(devices = list)
    }

    fun updateMsgConfigTip(showMsgConfig: Boolean) = setState {
        copy(showMsgConfig = showMsgConfig)
    }

    /**
     * Delegates to updateList, so both names replace the device list in the same way.
     */
    fun setDevices(list: List<DeviceItem>) = updateList(list)

    fun setShowRemind(show: Boolean) = setState {
        copy(showRemind = show)
    }
}
