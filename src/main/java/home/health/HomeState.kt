package home.health

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.base2.device.YheConnectionState

/**
 * The health tab's device side: the link to the current watch and whether a sync with it runs.
 * [status] sums both up for the pull to refresh and the sync requests.
 */
data class HomeState(
    val connectionState: YheConnectionState = YheConnectionState.DISCONNECTED,
    val syncState: SyncState = SyncState(),
    /** Signed in, a device bound to the user, the device list read once (handleLoginState, handleDeviceList). */
    val isLogin: Boolean = com.health.yanhe.user.UserHelper.isLogin(),
    val hasDevice: Boolean = false,
    val deviceInit: Boolean = false,
    /** The current watch's battery level as it last reported it (HomeHealthObserver). */
    val battery: Int = 0
) : MavericksState {
    val status: Status get() = Status(connectionState == YheConnectionState.CONNECTED, syncState.isHistorySyncing)
}

/** isHistorySyncing: the watch's stored readings are being read. */
data class SyncState(val isHistorySyncing: Boolean = false)

data class Status(val connected: Boolean, val syncing: Boolean) {
    /** A sync runs: a new pull or sync request waits for its end. */
    val loading: Boolean get() = syncing
    val busy: Boolean get() = syncing
    val disconnected: Boolean get() = !connected
}
