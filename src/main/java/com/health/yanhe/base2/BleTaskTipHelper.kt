/*
 * Holds a device task until any running device sync ends, showing a bubble dialog while it waits.
 * excuteBleTask polls the syncing flag, then runs the block, or reports a timeout after ten
 * seconds. The other two entry points pass only a block.
 */
package com.health.yanhe.base2

import android.app.Activity
import com.drake.tooltip.dialog.BubbleDialog
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.doctornew.R
import dispatch.TaskDispatcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger3
import app.callbacks2.ToastRunnable

/**
 * 设备层级的同步互斥
 */
object BleTaskTipHelper {

    /** As excuteBleTask, with nothing to run on timeout. */
    suspend fun runWithTip(activity: Activity, block: suspend () -> Unit) = excuteBleTaskWithoutCallback(activity, block)

    suspend fun excuteBleTaskWithoutCallback(activity: Activity, block: suspend () -> Unit) =
        excuteBleTask(activity) { block() }

    /**
     * beforeAction always runs first. The default block just calls afterAction.
     */
    suspend fun excuteBleTask(
        activity: Activity,
        onTimeout: () -> Unit = {},
        beforeAction: () -> Unit = {},
        afterAction: suspend () -> Unit = {},
        block: suspend (dialog: BubbleDialog) -> Unit = { afterAction() },
    ) {
        beforeAction()
        // Created on every call but shown only while waiting for a sync.
        val dialog = BubbleDialog(activity, activity.getString(R.string.net_dialog_msg))
        if (YheDeviceConnect.syncing.get()) {
            Logger3.tag("refreshDataState").log("excuteBleTask ing")
            dialog.show()
            // 等待同步结束，最多10秒
            val result = try { withTimeoutOrNull(10 * 1000) {
                while (true) {
                    if (YheDeviceConnect.syncing.get().not()) {
                        break
                    }
                    delay(1000)
                }
                Unit
            } } catch (e: CancellationException) {
                dialog.dismiss()
                throw e
            }
            if (result == null) {
                // Re-checks the flag, since the sync may have ended just as the timeout hit.
                if (YheDeviceConnect.syncing.get()) {
                    dialog.dismiss()
                    // On timeout the block never runs; a toast is posted, then onTimeout runs.
                    TaskDispatcher.post(ToastRunnable(R.string.FA0617, 1))
                    onTimeout()
                } else {
                    dialog.dismiss()
                    block(dialog)
                }
            } else {
                dialog.dismiss()
                block(dialog)
            }
        } else {
            // No sync is running, so the block runs at once without showing the dialog.
            block(dialog)
        }
    }
}
