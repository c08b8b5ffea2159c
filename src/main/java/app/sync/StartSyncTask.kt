/*
 * Runs a HeatSingleReader when this sync task runs.
 */
package app.sync

import com.health.yanhe.room.database.YheDeviceInfo

class StartSyncTask(yheDeviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        HeatSingleReader().execute()
    }
}
