package com.health.yanhe.device.viewmodel

import app.device.DeviceState
import app.device.HomeDeviceState
import app.log.AppLogger
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.base2.device.YheConnectionState

class HomeDeviceViewModel(
    initialState: HomeDeviceState
) : MavericksViewModel<HomeDeviceState>(initialState) {

    fun updateConnectStateBySn(sn: String, connectStateExt: YheConnectionState) {
        AppLogger.tag(this::updateConnectStateBySn.name).log("sn $sn ${connectStateExt.description} tag ble state")
        setState {
            copy(
                devices = devices.map {
                    // Updates every device whose sn matches. An unknown sn leaves the list
                    // unchanged and adds no device.
                    if (it.info.sn == sn) {
                        it.copy(connectState = connectStateExt)
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * The battery value is stored as given, with no range check.
     */
    fun updateBattery(sn: String, battery: Int) = setState {
        copy(devices = devices.map {
            if (it.info.sn == sn) {
                it.copy(battery = battery)
            } else {
                it
            }
        })
    }

    /**
     * Replaces the whole list, including each entry's connection state and battery.
     */
    fun updateList(list: List<DeviceState>) = setState {
        copy(devices = list)
    }

    fun updateMsgConfigTip(showMsgConfig: Boolean) = setState {
        copy(showMsgConfig = showMsgConfig)
    }

}
