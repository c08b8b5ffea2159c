/*
 * Mavericks state for the user's watch faces: local, store and download lists, plus load and
 * refresh markers.
 */
package app.dial.callbacks

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.room.database.WatchDailInfo

data class MineWatchFaceState(
    val watchFaceLocalList: List<WatchDailInfo> = ArrayList(),
    val watchFaceStoreList: List<WatchDailInfo> = ArrayList(),
    val inited: Boolean = false,
    val refreshTime: Long = 0L,
    val y006WatchFaceDownloadList: List<WatchDailInfo> = ArrayList(),
) : MavericksState {
    /**
     * Set from watchFaceLocalList at construction; copy() runs the constructor again, so it
     * follows the new local list.
     */
    val watchFaces: List<WatchDailInfo> = watchFaceLocalList
}
