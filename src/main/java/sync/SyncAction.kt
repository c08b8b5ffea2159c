package sync

import com.health.yanhe.room.database.YheDeviceInfo

/**
 * One sync request for a watch: the device, whether the user asked for it, where it came from, and whether only the
 * data is synced (no firmware check).
 */
data class SyncAction(
    val info: YheDeviceInfo,
    val userClick: Boolean,
    val act: String = "",
    val dataOnly: Boolean = false
)
