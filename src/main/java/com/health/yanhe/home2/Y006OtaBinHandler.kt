package com.health.yanhe.home2

import com.health.yanhe.room.database.YheDeviceInfo
import ota.OtaBinInfo
import app.sync.ConnectionCheckTask

/** Handles the OTA bin info reported by the Y006 data sync. */
internal class Y006OtaBinHandler(private val fragment: HomeHealthFragment2) : (Int, OtaBinInfo, YheDeviceInfo) -> Unit {
    /**
     * Starts a connection check before passing the OTA info to handleOtaUpgrade.
     */
    override fun invoke(forceUpdate: Int, otaBinInfo: OtaBinInfo, info: YheDeviceInfo) {
        ConnectionCheckTask(false).execute()
        fragment.handleOtaUpgrade(forceUpdate, otaBinInfo, info)
    }
}
