/*
 * Logs that a data sync ended under tag refreshDataState, then clears the shared
 * YheDeviceConnect.syncing flag.
 */
package app.sync

import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.room.database.YheDeviceInfo
import logging.Logger3

/**
 * 设置设备同步状态为 false
 */
class SyncFinishTask(yheDeviceInfo: YheDeviceInfo) : SyncTask() {
    override fun run() {
        Logger3.tag("refreshDataState").log("sync data finish false")
        YheDeviceConnect.syncing.set(false)
    }
}
