/*
 * Wraps one required WatchDailInfo under the name dialInfo.
 */
package event

import com.health.yanhe.room.database.WatchDailInfo

data class Y001DialAddEvent(
    val dialInfo: WatchDailInfo
)
