package tb

import com.health.yanhe.room.database.Y007Sleep

/** The Y007 watch's raw sleep records (table y007sleep); SleepDaoImpl is its Room implementation. */
interface SleepDao {
    suspend fun insertSleep(sleep: Y007Sleep)

    /** Removes the user's records of the watch that start at or before [dayTimestamp]. */
    suspend fun deleteSleepRecords(userId: Long, watchId: String?, dayTimestamp: Long)

    /** The user's records of the watch, oldest first. */
    suspend fun getSleepRecords(userId: Long, watchId: String?): List<Y007Sleep>
}
