package app.sync

import app.protocol.PacketAnalyzer
import com.health.yanhe.doctornew.R
import eventbus.EventBus

/**
 * The watch's acknowledgements of the time and the profile it was sent (frames 81 06 and 81 21),
 * which TimeSyncTask and ProfileSyncTask wait for; ble.gatt.GattConnection read them on the old link.
 */
object SyncFinishAnalyzer : PacketAnalyzer {
    override fun analyze(mac: String, origin: ByteArray, value: List<Int>) {
        if (value.size < 2 || value[0] != 0x81) return
        when (value[1]) {
            0x06 -> EventBus.post(R.id.time_sync_finish, null)
            0x21 -> EventBus.post(R.id.profile_sync_finish, null)
        }
    }
}
