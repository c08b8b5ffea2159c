/*
 * Holds the health tab's device state as one immutable HomeState. Each method replaces a single
 * field through setState with a copy, so no caller changes the state in place.
 */
package com.health.yanhe.home2

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.base2.device.YheConnectionState
import home.health.HomeState

/** The health tab's device state: the sign-in, the user's devices, the watch's link, battery and sync (see [HomeState]). */
class HomeViewModel(initialState: HomeState) : MavericksViewModel<HomeState>(initialState) {

    fun setSyncing(syncing: Boolean) = setState { copy(syncState = syncState.copy(isHistorySyncing = syncing)) }

    /**
     * True maps to CONNECTED and false to DISCONNECTED. Any other YheConnectionState has to go
     * through setConnectionState.
     */
    fun setConnected(connected: Boolean) =
        setConnectionState(if (connected) YheConnectionState.CONNECTED else YheConnectionState.DISCONNECTED)

    fun setConnectionState(state: YheConnectionState) = setState { copy(connectionState = state) }

    /**
     * Same as setConnected. Both names end in the same connectionState field.
     */
    fun updateDeviceConnected(connected: Boolean) = setConnected(connected)

    fun updateBleConnectStateExt(state: YheConnectionState) = setConnectionState(state)

    fun updateLoginState(login: Boolean) = setState { copy(isLogin = login) }

    fun updateHasDevice(hasDevice: Boolean) = setState { copy(hasDevice = hasDevice) }

    /**
     * deviceInit is only ever set to true here. Nothing in this class sets it back.
     */
    fun updateDeviceInit() = setState { copy(deviceInit = true) }

    fun initBatteryUI(level: Int) = setState { copy(battery = level) }
}
