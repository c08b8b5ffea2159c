/*
 * Relays Nordic DFU progress-listener callbacks to the main thread as posted tasks. Each progress
 * callback posts a ToastEvent carrying the percent. Completion, abort and error each post their
 * own task, clear transferring and schedule a reset task through resetDelayed.
 */
package app.transfer3

import android.os.Handler
import android.os.Looper
import app.dispatch.TransferResultTasks
import app.goal.ui.GoalActionTask
import app.helper.TransferEventTasks
import logging.AlarmNavigation
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter

/**
 * 北欧半导体 DFU 传输管理器
 */
object NordicTransferManager {

    /**
     * Every callback posts to this main-looper handler, so the tasks run on the UI thread whatever
     * thread the DFU library calls from.
     */
    var handler = Handler(Looper.getMainLooper())
    var transferring = false

    private val dfuProgressListener = object : DfuProgressListenerAdapter() {
        override fun onProgressChanged(deviceAddress: String, percent: Int, speed: Float, avgSpeed: Float, currentPart: Int, partsTotal: Int) {
            AlarmNavigation.info("NordicDialTransferMgr", "percent = $percent")
            // A ToastEvent is posted on every progress callback, even when the percent has not
            // changed.
            handler.post(ToastEvent(percent, 0))
        }

        override fun onDfuCompleted(deviceAddress: String) {
            AlarmNavigation.info("NordicDialTransferMgr", "$deviceAddress")
            handler.post(NordicTasks.DFU_COMPLETED)
            transferring = false
            resetDelayed()
        }

        override fun onDfuAborted(deviceAddress: String) {
            AlarmNavigation.info("NordicDialTransferMgr", "$deviceAddress")
            handler.post(TransferEventTasks.DFU_ABORTED)
            transferring = false
            resetDelayed()
        }

        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String) {
            AlarmNavigation.error("NordicDialTransferMgr", "$deviceAddress  error = $error  errorType = $errorType  message = $message")
            handler.post(TransferResultTasks.DFU_ERROR)
            transferring = false
            resetDelayed()
        }
    }

    @JvmStatic
    fun resetDelayed() {
        // The reset task runs 200 ms after the end of a transfer, after the result task that was
        // posted just before it on the same handler.
        handler.postDelayed(GoalActionTask.DFU_RESET, 200L)
    }
}
