/*
 * Shows a VIP prompt dialog chosen from the bind event and suspends the calling coroutine until
 * something resumes it. execute() picks the gold layout when hasGold is set, otherwise the base
 * layout when hasNormal is set, and resumes with true at once when neither is set. The cancel and
 * buy listeners receive the continuation, and the buy listener also gets this task, so those
 * classes decide the result. The dialog that is shown is kept in a field so that finish() or
 * coroutine cancellation can dismiss it.
 */
package com.health.yanhe.dialogmanager

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.health.yanhe.App as AppHolder
import app.dialog2.DialogClickListener
import app.dialog.task.BaseCancelCallback
import app.dialog.task.GoldCancelCallback
import app.dialog.task.ManagedTask
import app.dialog.task.VipBuyClickListener
import app.dialog.task.VipBuyOnClickListener
import com.health.yanhe.doctornew.R
import event.YheBindEvent
import logging.Logger3
import me.jessyan.autosize.utils.AutoSizeUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ota.ActionClickListener
import vipdialog.BaseCancelListener
import vipdialog.GoldCancelListener
import vipdialog.GoldVipDialog
import vipdialog.NormalVipDialog

class VipDialogTask(
    val activity: Activity,
    private val vipState: YheBindEvent,
) : ManagedTask {
    private val TAG by lazy { "VipDialogTask" }
    /**
     * Set true on entry to execute() and false only after the continuation has resumed normally.
     */
    private var running = false
    /**
     * Null until the gold branch shows its dialog; read by finish() and by the cancellation
     * handler.
     */
    private var goldDialog : GoldVipDialog? = null
    private var normalDialog : NormalVipDialog? = null

    override fun isRunning(): Boolean = running

    override suspend fun execute() : Boolean {
        running = true
        // 启动该任务
        val result = suspendCancellableCoroutine<Boolean> { cont ->
            when {
                // Gold takes precedence, so when both flags are true only the gold dialog appears.
                vipState.hasGold -> {
                    Logger3.tag(TAG).log("show gold vip")
                    val goldVipDialog = GoldVipDialog(activity)
                    goldVipDialog.totalView = LayoutInflater.from(activity).inflate(R.layout.vip_dialog_gold, null)
                    goldVipDialog.cancelButton = goldVipDialog.totalView.findViewById<TextView>(R.id.btn_neg)
                    goldVipDialog.confirmButton = goldVipDialog.totalView.findViewById<TextView>(R.id.btn_pos)
                    goldVipDialog.dialog = Dialog(goldVipDialog.context, R.style.AlertDialogStyle)
                    TextUtils.isEmpty("")
                    TextUtils.isEmpty("")
                    // Not cancelable, so the back key cannot close the dialog without a button
                    // handling the continuation.
                    goldVipDialog.dialog.setCancelable(false)
                    AppHolder.context.resources.getString(R.string.cancel)
                    val cancelCallback = GoldCancelCallback(cont)
                    goldVipDialog.cancelButton.setOnClickListener(GoldCancelListener(goldVipDialog, cancelCallback))
                    AppHolder.context.resources.getString(R.string.update)
                    // The buy listener gets the bind state and this task along with the
                    // continuation.
                    val buyClickListener = VipBuyClickListener(cont, vipState, this@VipDialogTask)
                    goldVipDialog.confirmButton.setOnClickListener(DialogClickListener(goldVipDialog, buyClickListener, 2))
                    // Stored before show() so that a cancellation arriving while the dialog is up
                    // can dismiss it.
                    goldDialog = goldVipDialog
                    goldVipDialog.dialog.show()
                    val attributes = goldVipDialog.dialog.window.attributes
                    // The window is fixed at 304 by 256 dp, converted to pixels by AutoSizeUtils
                    // for this context.
                    attributes.width = AutoSizeUtils.dp2px(goldVipDialog.context, 304.0f)
                    attributes.height = AutoSizeUtils.dp2px(goldVipDialog.context, 256.0f)
                    goldVipDialog.dialog.setCancelable(false)
                    // Assigning the attributes back is what applies the new width and height to
                    // the window.
                    goldVipDialog.dialog.window.attributes = attributes
                    goldVipDialog.dialog.setContentView(goldVipDialog.totalView)
                }
                vipState.hasNormal -> {
                    Logger3.tag(TAG).log("show normal vip")
                    val normalVipDialog = NormalVipDialog(activity)
                    normalVipDialog.totalView = LayoutInflater.from(activity).inflate(R.layout.vip_dialog_base, null)
                    normalVipDialog.cancelButton = normalVipDialog.totalView.findViewById<TextView>(R.id.btn_neg)
                    normalVipDialog.confirmButton = normalVipDialog.totalView.findViewById<TextView>(R.id.btn_pos)
                    normalVipDialog.dialog = Dialog(normalVipDialog.context, R.style.AlertDialogStyle)
                    TextUtils.isEmpty("")
                    TextUtils.isEmpty("")
                    normalVipDialog.dialog.setCancelable(false)
                    AppHolder.context.resources.getString(R.string.cancel)
                    val cancelCallback = BaseCancelCallback(cont)
                    normalVipDialog.cancelButton.setOnClickListener(BaseCancelListener(normalVipDialog, cancelCallback))
                    AppHolder.context.resources.getString(R.string.update)
                    val buyClickListener = VipBuyOnClickListener(cont, vipState, this@VipDialogTask)
                    // Same flow as the gold branch, but with the base layout and its own listener
                    // classes.
                    normalVipDialog.confirmButton.setOnClickListener(ActionClickListener(normalVipDialog, buyClickListener, 3))
                    normalDialog = normalVipDialog
                    normalVipDialog.dialog.show()
                    val attributes = normalVipDialog.dialog.window.attributes
                    attributes.width = AutoSizeUtils.dp2px(normalVipDialog.context, 304.0f)
                    attributes.height = AutoSizeUtils.dp2px(normalVipDialog.context, 256.0f)
                    normalVipDialog.dialog.setCancelable(false)
                    normalVipDialog.dialog.window.attributes = attributes
                    normalVipDialog.dialog.setContentView(normalVipDialog.totalView)
                }
                else -> {
                    // With no VIP flag set, no dialog is created and execute() returns true
                    // without waiting.
                    if (cont.isActive) true.let(cont::resume)
                }
            }
            // On cancellation, dismisses whichever dialog field is set; in the no-dialog case both
            // are null and nothing happens.
            cont.invokeOnCancellation {
                goldDialog?.dismiss()
                normalDialog?.dismiss()
            }
        }
        // Only reached after a resume; cancellation throws out of the suspension and skips this
        // line.
        running = false
        return result
    }

    /**
     * Dismisses whichever dialog was shown, and skips a field that is still null.
     */
    override fun finish() {
        goldDialog?.dismiss()
        normalDialog?.dismiss()
    }
}
