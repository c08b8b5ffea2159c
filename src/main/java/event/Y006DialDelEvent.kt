/*
 * Wraps a required WatchDailInfo plus a delWatch flag that is false unless passed.
 */
package event

import com.health.yanhe.room.database.WatchDailInfo

data class Y006DialDelEvent(
    val dialInfo: WatchDailInfo,
    val delWatch:Boolean = false
)
