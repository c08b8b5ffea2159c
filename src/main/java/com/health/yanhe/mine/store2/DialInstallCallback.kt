/*
 * Handles the end of a dial-install task for Y006DialInstallActivity. It closes the progress
 * dialog and ignores null or failed results. Otherwise it either reports that the dial is already
 * current or asks the user to confirm setting it.
 */
package com.health.yanhe.mine.store2

import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.WatchDailInfo
import app.dial.callbacks.DialogDismissListener
import app.dialog.AlertDialogBuilder
import common.g_appContext
import kotlin.Result
import listener.ConfirmClickListener
import core.TaskBase
import app.util.SportHelpers

class DialInstallCallback(val activity: Y006DialInstallActivity) : TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        // The dialog is dismissed before any check, so it closes even on failure. A non-null
        // result that is not a Result throws ClassCastException.
        activity.dialog?.dismiss()
        if (result == null || (result as Result<*>).isFailure) {
            return
        }
        val activity = activity
        val deviceInfo: WatchDailInfo = activity.dialBean!!
        val dialPos = deviceInfo.dialPos
        val value: Any? = (result as Result<*>).getOrNull()
        // A success that holds a Long equal to the bean's dialPos, such as 4 against 4, posts the
        // current-dial tip instead of showing the dialog.
        if (value is Long && dialPos == value) {
            SportHelpers.postEvent(R.string.current_dial_set_tip, 1)
            return
        }
        // dialBean, otaViewModel and deviceInfo must be non-null here, or the !! throws.
        val listener = activity.otaViewModel!!
        val info = activity.deviceInfo!!
        val dial = activity.dialBean!!
        val builder = AlertDialogBuilder(activity)
        builder.create()
        builder.reset()
        builder.setTitle(g_appContext.resources.getString(R.string.notifyTitle))
        builder.setMessage(g_appContext.resources.getString(R.string.set_dial_tip))
        builder.setNegativeButton(g_appContext.resources.getString(R.string.cancel), DialogDismissListener(builder))
        // Confirm passes the device info, view model, activity and dial to ConfirmClickListener,
        // while cancel goes through DialogDismissListener.
        builder.setPositiveButton(g_appContext.resources.getString(R.string.sure), ConfirmClickListener(builder, info, listener, activity, dial))
        builder.setNonCancelable()
        builder.show()
    }
}
