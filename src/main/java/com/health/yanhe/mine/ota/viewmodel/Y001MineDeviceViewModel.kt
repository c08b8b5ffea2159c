/*
 * Keeps the device screen's MineDeviceState in a Mavericks view model. Each update method replaces
 * one field, or one field of topInfo, through setState and copy, so the old state object is never
 * changed.
 */
package com.health.yanhe.mine.ota.viewmodel

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.mine.control.MineItem
import com.airbnb.mvrx.MavericksViewModelFactory
import app.mine.state.MineDeviceState

class Y001MineDeviceViewModel(initialState: MineDeviceState) :
    MavericksViewModel<MineDeviceState>(initialState) {

    /**
     * null is stored as an empty list.
     */
    fun updateItems(items: List<MineItem>?) = setState {
        copy(items = items.orEmpty())
    }

    fun updateBattery(battery: Int) = setState {
        copy(battery = battery)
    }

    fun updateWatchFace(list: List<WatchDialBean>) = setState {
        copy(watchFaceList = list)
    }


    fun updateDeviceInfo(yheDeviceInfo: YheDeviceInfo?) = setState {
        copy(deviceInfo = yheDeviceInfo)
    }

    fun updateConnectStateExt(connected: YheConnectionState) = setState {
        copy(connectionState = connected)
    }

    fun updateTopUrl(url: String) = setState {
        copy(topInfo = topInfo.copy(url = url))
    }

    fun updateSn(sn: String?) = setState {
        // A null serial number becomes an empty string, and the url already in topInfo is kept.
        copy(topInfo = topInfo.copy(sn = sn.orEmpty()))
    }

    /**
     * This writes the same topInfo.url field as updateTopUrl, but takes a nullable value and
     * stores null as an empty string.
     */
    fun updateCurrentWatchFace(url: String?) = setState {
        copy(topInfo = topInfo.copy(url = url.orEmpty()))
    }

    fun updateBleScanState(scanIng: Boolean) = setState {
        copy(scanning = scanIng)
    }

    /**
     * The companion declares no overrides, so the interface's default factory behaviour applies.
     */
    companion object : MavericksViewModelFactory<Y001MineDeviceViewModel, MineDeviceState> {
        /**
         * The flag sits on the companion, so every instance shares it, and it is not part of the
         * state that setState manages.
         */
        var scanActive = false

    }
}
