/*
 * Holds a fixed set of named Runnables, each wrapping one lambda. The constructor is private, so
 * the companion's constants are the only instances, and run just invokes the lambda. They post the
 * goal-saved tip, pass fixed codes to OTA and transfer callbacks, cancel a notification and retry
 * a dial install.
 */
package app.goal.ui

import android.app.NotificationManager
import app.callbacks2.postTask
import app.transfer3.RawDialTransferManager
import app.transfer3.SicheTransferManager
import navigation.AlarmNavigation
import com.health.yanhe.doctornew.R
import com.tormeria.sdk.ble.lib.BleManager
import com.tormeria.sdk.ble.work.ota.SicheOtaMgr

class GoalActionTask private constructor(private val action: (() -> Unit)) : Runnable {
    override fun run() = action.invoke()
    companion object {
        @JvmField
        val SAVE_SUCCESS_TIP = GoalActionTask { R.string.goal_save_success_tip.postTask() }
        // Passes (-1, 0) to SicheOtaMgr's callback; the safe call makes it a no-op when no
        // callback is set.
        @JvmField
        val OTA_SUCCESS = GoalActionTask { SicheOtaMgr.callback?.onResult(-1, 0) }
        @JvmField
        val NOTIFICATION_CLEAR = GoalActionTask {
            val context = BleManager.getContext()
            // Without a BLE context nothing is cancelled or logged; otherwise notification id 283
            // is cancelled via the system notification service.
            if (context != null) {
                (context.getSystemService("notification") as NotificationManager).cancel(283)
                AlarmNavigation.logInfo("NordicDialTransferMgr", "\u5173\u95ed\u901a\u77e5\u680f")
            }
        }
        // Logs a warning, then calls RawDialTransferManager.tryInstallComplete.
        @JvmField
        val DIAL_SEQUENCE_TIMEOUT = GoalActionTask {
            AlarmNavigation.logWarn("RawDialTransferMgr",
                    "\u53d1\u9001\u5e8f\u53f7\u8d85\u65f6    \u91cd\u65b0\u53d1\u9001\u5e8f\u53f7")
            RawDialTransferManager.tryInstallComplete()
        }
        // Passes (2, 100) to SicheTransferManager's callback, and does nothing when it is null.
        @JvmField
        val OTA_PROGRESS = GoalActionTask { SicheTransferManager.callback?.onResult(2, 100) }
        // Passes (-1, 0) to the same callback, with the same null handling.
        @JvmField
        val OTA_FAILURE = GoalActionTask { SicheTransferManager.callback?.onResult(-1, 0) }
    }
}
