/*
 * Holds the watch face page state in a Mavericks view model that the fragments share at activity
 * scope. Each update replaces one field through a setState copy, so observers receive a new state
 * object. The refresh time is stored in seconds.
 */
package com.health.yanhe.mine.store2

import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.room.database.WatchDailInfo
import app.dial.callbacks.MineWatchFaceState

class MineWatchFaceModel(initialState: MineWatchFaceState) :
    MavericksViewModel<MineWatchFaceState>(initialState) {

    fun updateRefreshTime() {
        setState { copy(refreshTime = System.currentTimeMillis() / 1000) }
    }

    fun updateWatchFaceLocalList(local: List<WatchDailInfo>) {
        setState { copy(watchFaceLocalList = local) }
    }

    fun updateWatchFaceStoreList(local: List<WatchDailInfo>) {
        setState { copy(watchFaceStoreList = local) }
    }

    fun updateY006WatchFaceDownloadList(local: List<WatchDailInfo>) {
        // toList copies the list, so later changes to the caller's list do not reach the state.
        setState { copy(y006WatchFaceDownloadList = local.toList()) }
    }

    fun updateInited(local: Boolean) {
        setState { copy(inited = local) }
    }
}
