package tb

import androidx.room.Dao
import com.health.yanhe.room.database.TimeSyncModel

/** The sync times, one row per device (table timeSyncModel). TimeSyncDaoImpl is its Room implementation. */
@Dao
interface TimeSyncDao {
    /** Adds the device's row, or replaces it when the device has one. */
    suspend fun upsertTimeSync(timeSyncModel: TimeSyncModel)

    suspend fun updateTimeSync(timeSyncModel: TimeSyncModel)

    suspend fun deleteTimeSync(timeSyncModel: TimeSyncModel)

    suspend fun getTimeSync(deviceId: String?): TimeSyncModel?
}
