/*
 * Holds device information items in Mavericks state; updateInfos replaces the whole item list in
 * one setState call, and copy keeps every other state field as it was.
 */
package com.health.yanhe.device.viewmodel

import app.device.DeviceInfoItem
import app.device.DeviceInfoState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory

class DeviceInfoViewModel(
    initialState: DeviceInfoState
) : MavericksViewModel<DeviceInfoState>(initialState) {
    fun updateInfos(infos: List<DeviceInfoItem>) = setState {
        copy(items = infos)
    }
    companion object DeviceInfoViewModelFactory : MavericksViewModelFactory<DeviceInfoViewModel, DeviceInfoState> {

    }
}
