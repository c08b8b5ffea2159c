package com.dornemex.yanheble.ble.y006ble.blepack

import android.app.Activity
import ble.BleHelper
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.TimestampSyncManger
import com.health.yanhe.room.database.YheDeviceInfo
import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.task.Y006BigGetConfigTask
import com.dornemex.yanheble.ble.y006ble.task.Y006HistoryTask
import com.tormeria.sdk.ble.ext.EventType
import events.EventDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The Y006 band's data sync, over its helper's link. */
class Y006BleTaskHelper(val helper: BleHelper) {
    /**
     * Reads what the band recorded since the watch's last sync (a week back on the first): its
     * config, then its history one request after another (Y006HistoryTask: steps, calories, sport,
     * sleep, blood pressure), whose handlers store the records; the end goes out as the link's
     * TYPE_SYNC_OVER, on which the Health tab uploads them and refreshes. isAgain marks a repeated
     * sync; it reads the same.
     */
    fun startDataSync(activity: Activity, watchInfo: YheDeviceInfo, isAgain: Boolean) {
        YheDeviceManager.scope.launch(Dispatchers.IO) {
            val last = TimestampSyncManger.getLastSyncTime(watchInfo.sn.orEmpty())
            val from = (if (last == 0L) System.currentTimeMillis() - 7 * 24 * 3600 * 1000L else last) / 1000
            val to = System.currentTimeMillis() / 1000
            val band = watchInfo.toWatchInfo()
            Y006BigGetConfigTask(band).execute()
            listOf(BandDataTypes.big_step, BandDataTypes.big_heat, BandDataTypes.big_sport, BandDataTypes.sleepHistory,
                BandDataTypes.BLOOD_PRESSURE).forEach { Y006HistoryTask(band, it, from, to, 10_000L, 0).execute() }
            EventDispatcher.dispatch(EventType.TYPE_SYNC_OVER, 0, watchInfo.mac)
        }
    }

    object ConverterUtils {
        /** A place name as the band takes it: its UTF-8 bytes. */
        @JvmStatic
        fun getValueByName(name: String): ByteArray = name.toByteArray(Charsets.UTF_8)
    }
}
