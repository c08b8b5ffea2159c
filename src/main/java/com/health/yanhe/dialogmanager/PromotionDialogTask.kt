/*
 * Shows the promotion dialog for one code at most once while DialogTaskRecord holds a count for
 * the user-prefixed key, and suspends until the user answers. execute returns true without showing
 * anything when the stored count is above zero. Otherwise it suspends on a cancellable
 * continuation that the buttons resume: the negative button gives false and the positive button
 * gives true. Both finish and coroutine cancellation dismiss the dialog.
 */
package com.health.yanhe.dialogmanager

import android.app.Activity
import com.health.yanhe.App as AppHolder
import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import dialogtask.DialogTaskRecord
import app.dialog.task.ManagedTask
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import promotion.PromotionAlertDialog
import kotlin.coroutines.resume

class PromotionDialogTask(
    private val activity: Activity,
    private val code: String,
    private val url: String,
    private val imageUrl: String,
) : ManagedTask {

    private var isRunning: Boolean = false
    private var promotionDialog: PromotionAlertDialog? = null
    private var pendingContinuation: CancellableContinuation<Boolean>? = null
    private val TAG by lazy { PromotionDialogTask::class.java.simpleName }

    override suspend fun execute(): Boolean {
        isRunning = true

        // Parsed as (count ?: 0) > 0, so a missing key counts as not yet shown: null becomes 0, 0
        // > 0 is false, and the dialog is shown.
        val currentNotShowPromotion =
            DialogTaskRecord.showCounts[UserHelper.keyPrefix + code]
                ?: 0 > 0

        val result = if (currentNotShowPromotion) { // 已经显示过一次了
            true
        } else {
            suspendCancellableCoroutine<Boolean> { continuation ->
                showPromotion(continuation)
            }
        }
        isRunning = false
        return result
    }

    private fun showPromotion(continuation: CancellableContinuation<Boolean>) {
        pendingContinuation = continuation
        promotionDialog = PromotionAlertDialog(activity, imageUrl).builder()
            .setNegativeButton(AppHolder.context.resources.getString(R.string.FA0980)) {
                continuation.resume(false)
            }
            .setPositiveButton(AppHolder.context.resources.getString(R.string.FA0979)) {
                continuation.resume(true)
            }
        // Recorded before the dialog appears, so the count is already 1 even if the user never
        // answers.
        DialogTaskRecord.showCounts[UserHelper.keyPrefix + code] = 1
        promotionDialog?.show()
        continuation.invokeOnCancellation {
            promotionDialog?.dismiss()
        }
    }

    override fun finish() {
        promotionDialog?.dismiss()
        // The isActive check stops finish from resuming a continuation that a button or
        // cancellation has already settled; otherwise the result is false.
        pendingContinuation?.let { if (it.isActive) it.resume(false) }
    }

    override fun isRunning(): Boolean = isRunning
}
