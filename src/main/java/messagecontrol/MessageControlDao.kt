package messagecontrol

import androidx.room.Dao
import com.health.yanhe.room.database.MessageSwitchInfo

/** The notification switches per watch (table messageSwitch). MessageControlDao_Impl is its Room implementation. */
@Dao
interface MessageControlDao {
    suspend fun find(sn: String?, pkg: String): MessageSwitchInfo?

    suspend fun findAll(sn: String?): List<MessageSwitchInfo>

    suspend fun insertAll(list: List<MessageSwitchInfo>)
}
