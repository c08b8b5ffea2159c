package com.health.yanhe.mine.ota.viewmodel

import app.mine.state.MineDeviceState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.mine.control.MineItem
import com.health.yanhe.module.response.WatchDialBean
import com.health.yanhe.room.database.YheDeviceInfo

/**
 * Shares MineDeviceState with Y006 but builds no menu items. Items arrive only through
 * updateItems.
 */
class Y007MineDeviceViewModel(
    initialState: MineDeviceState
)  : MavericksViewModel<MineDeviceState>(initialState) {

    companion object : MavericksViewModelFactory<Y007MineDeviceViewModel,MineDeviceState>{
        /** Set when the notification card asked for notification access; the page checks it on its next resume. */
        @JvmField
        var pendingNotificationCheck = false
    }

    fun updateSn(sn: String?) = setState {
        copy(topInfo = topInfo.copy(sn = sn.orEmpty()))
    }

    fun updateDeviceInfo(yheDeviceInfo: YheDeviceInfo?) = setState {
        copy(deviceInfo = yheDeviceInfo)
    }

    fun updateWatchFace(list: List<WatchDialBean>) = setState {
        copy(watchFaceList = list)
    }

    fun updateBattery(battery: Int) = setState {
        copy(battery = battery)
    }

    fun updateConnectStateExt(connected: YheConnectionState) = setState {
        copy(connectionState = connected)
    }

    /**
     * The nested copy keeps sn. A null url clears only the image.
     */
    fun updateCurrentWatchFace(url: String?) = setState {
        copy(topInfo = topInfo.copy(url = url.orEmpty()))
    }

    /**
     * A null list is stored as an empty one.
     */
    fun updateItems(items: List<MineItem>?) = setState {
        copy(items = items.orEmpty())
    }
}
