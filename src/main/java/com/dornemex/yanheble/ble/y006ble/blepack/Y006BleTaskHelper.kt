package com.dornemex.yanheble.ble.y006ble.blepack

import android.app.Activity
import ble.BleHelper
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.TimestampSyncManger
import com.health.yanhe.room.database.YheDeviceInfo
import command.DeviceCommandSender
import ext.toSyncRequest
import kotlinx.coroutines.launch

/** The Y006 band's data sync, over its helper's link. */
class Y006BleTaskHelper(val helper: BleHelper) {
    /**
     * Asks the band for what it recorded since the watch's last sync (a week back on the first); its
     * answers reach the link's sync analyzers. isAgain marks a repeated sync; it asks the same.
     */
    fun startDataSync(activity: Activity, watchInfo: YheDeviceInfo, isAgain: Boolean) {
        YheDeviceManager.scope.launch {
            val last = TimestampSyncManger.getLastSyncTime(watchInfo.sn.orEmpty())
            val from = if (last == 0L) System.currentTimeMillis() - 7 * 24 * 3600 * 1000L else last
            DeviceCommandSender.send(from.toSyncRequest())
        }
    }

    object ConverterUtils {
        /** A place name as the band takes it: its UTF-8 bytes. */
        @JvmStatic
        fun getValueByName(name: String): ByteArray = name.toByteArray(Charsets.UTF_8)
    }
}
