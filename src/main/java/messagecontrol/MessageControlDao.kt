package messagecontrol

import androidx.room.Dao
import com.health.yanhe.room.database.MessageSwitchInfo

/** The notification switches per watch (table messageSwitch). MessageControlDao_Impl is its Room implementation. */
@Dao
interface MessageControlDao {
    suspend fun find(sn: String?, pkg: String): MessageSwitchInfo?

    suspend fun findAll(sn: String?): List<MessageSwitchInfo>

    suspend fun insertAll(list: List<MessageSwitchInfo>)

    /** Turns every package of one app type (its code) on (1) or off (0) for a watch. */
    suspend fun updateOpen(sn: String?, type: Int, open: Int)

    /** Turns every switch of a watch off. */
    suspend fun closeAll(sn: String?)
}
