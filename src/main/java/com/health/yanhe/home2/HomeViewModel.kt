package com.health.yanhe.home2

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.base2.device.YheConnectionState
import home.health.HomeState

/** The health tab's device state: the watch's link and its sync (see [HomeState]). */
class HomeViewModel(initialState: HomeState) : MavericksViewModel<HomeState>(initialState) {

    fun setSyncing(syncing: Boolean) = setState { copy(syncState = syncState.copy(isHistorySyncing = syncing)) }

    fun setConnected(connected: Boolean) =
        setConnectionState(if (connected) YheConnectionState.CONNECTED else YheConnectionState.DISCONNECTED)

    fun setConnectionState(state: YheConnectionState) = setState { copy(connectionState = state) }
}
