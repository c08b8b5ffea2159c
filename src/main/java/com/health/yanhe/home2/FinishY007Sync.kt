package com.health.yanhe.home2

import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.device.connect.YheDeviceConnect
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sync.*
import logging.Logger3
import app.sync.ConnectionCheckTask
import app.util.MiscHelpers

/**
 * Errors from the optimisation handler are reported and swallowed, so refreshDataUi runs
 * after the flags are cleared unless the coroutine is cancelled.
 */
suspend fun HomeHealthFragment2.finishY007Sync(code: Int) {
    val logger = Logger3.forTag(logTag)
    logger.log("y007 sync over $code")
    // Clear the sync flags; the connection flag is kept while the device state helper is still initialising
    YheDeviceConnect.dataSyncing.set(false)
    if (!YheDeviceStateHelper.initFlag.get()) {
        YheDeviceConnect.syncing.set(false)
    }
    ConnectionCheckTask(true).execute()
    try {
        // coroutineScope waits for any coroutines the handler starts and rethrows their failures
        // into the catch below.
        coroutineScope {
            syncY007Sleep()
        }
        withContext(Dispatchers.IO) { uploadY007Records() }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        MiscHelpers.reportError("y007 sync over error ", e, Logger3.forTag(logTag))
    }
    refreshData()
}

/**
 * The synced records the user has not uploaded go to the server over the health socket, each kind
 * through its sync task's upload (as the Y001 sync's reads do).
 */
internal fun uploadY007Records() {
    val info = com.health.yanhe.base2.device.YheDeviceManager.currentDevice.value
    HeartRateUploadTask(HeartRateSyncTask(0, info)).run()
    BloodOxygenUploadRunnable(BloodOxygenReadTask(0)).run()
    StepHistorySyncTask3(StepHistorySyncTask(0)).run()
    HistoryHeatUploadTask(HeatHistoryReadTask(0)).run()
    TodaySportUploadTask(SportHistoryReader(0)).run()
    SleepUploadRunnable(SleepDataReadTask(0, 0, info)).run()
    BloodPressureUploadTask(BloodPressureHistoryReader(0)).run()
}
