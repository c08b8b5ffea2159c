/*
 * Decides when to prompt the user for feedback, and builds that prompt. A state update is
 * considered only if feedback is enabled and not yet answered, the stored "Feedback_time" is older
 * than the interval, and the fragment is at least resumed. When deviceConnect and its activity are
 * both present, a dialog is inflated, its four clickable views get listeners, and it is handed to
 * the event bus. The stored time is then reset, so the interval starts again.
 */
package com.health.yanhe.home2

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import app.calendar.ActionClickHandler
import app.calendar.ClickDispatcher
import app.calendar.ClickDispatcher3
import app.calendar.ViewClickHandler
import app.dialog.ActionItem
import dialog.GoodClickListener
import dialog.LateClickListener
import app.dialog2.DialogClickListener
import app.dispatch.MessageEvent
import app.helper.AppNotifySetter
import com.health.yanhe.doctornew.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.umeng.umzid.R as UmengR
import events.EventBus
import health.HealthUiState

/** Shows the feedback dialog from stopRefresh once the feedback interval has passed. */
private class FeedbackPromptLambda(private val fragment: HomeHealthFragment2) : (HealthUiState) -> Unit {
    override fun invoke(state: HealthUiState) {
        val feedback = state.feedback
        // 889032704 ms is about 10.3 days
        if (feedback.enabled && !feedback.answered && System.currentTimeMillis() > AppNotifySetter.getLong(
                "Feedback_time"
            ) + 889032704 && fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
        ) {
            val deviceConnect = fragment.deviceConnect
            val activity = deviceConnect?.activity
            // Both are required: the activity inflates the layout, and deviceConnect receives the
            // good and bad clicks. If either is missing, no dialog is built, but the timestamp
            // below is still reset.
            if (deviceConnect != null && activity != null) {
                val feedbackDialog = ActionItem(activity)
                // The content view must be assigned first, because every view lookup below
                // searches inside it.
                feedbackDialog.contentView = activity.let { ctx -> LayoutInflater.from(ctx).inflate(R.layout.feedback_dialog_layout, null) }
                // The title puts the app's name into the feedback tip string.
                feedbackDialog.contentView.findViewById<TextView>(R.id.tv_title)
                    .setText(feedbackDialog.context.getString(R.string.feedback_dialog_tip, feedbackDialog.context.getString(UmengR.string.app_name)))
                feedbackDialog.goodButton = feedbackDialog.contentView.findViewById<QMUIRoundButton>(R.id.btn_good)
                feedbackDialog.badView = feedbackDialog.contentView.findViewById<TextView>(R.id.tv_bad)
                feedbackDialog.lateView = feedbackDialog.contentView.findViewById<TextView>(R.id.tv_late)
                feedbackDialog.closeView = feedbackDialog.contentView.findViewById<AppCompatImageView>(R.id.iv_close)
                feedbackDialog.dialog = Dialog(feedbackDialog.context, R.style.AlertDialogStyle)
                // The good button dispatches case 1 to deviceConnect with the dialog as extra,
                // while the close view below uses case 3 aimed at the dialog itself.
                feedbackDialog.goodButton.setOnClickListener(GoodClickListener(feedbackDialog, ClickDispatcher3(target = deviceConnect, extra = feedbackDialog, caseId = 1)))
                feedbackDialog.lateView.setOnClickListener(
                    LateClickListener(feedbackDialog, ActionClickHandler(target = feedbackDialog, kind = 11))
                )
                feedbackDialog.badView.setOnClickListener(
                    DialogClickListener(kind = 1, target = feedbackDialog, arg = ClickDispatcher(target = deviceConnect, type = 9))
                )
                feedbackDialog.closeView.setOnClickListener(ClickDispatcher3(target = feedbackDialog, extra = ViewClickHandler(target = feedbackDialog, kind = 9), caseId = 3))
                // The dialog is not shown here; it is sent in an event with code 14, posted after
                // 200 ms.
                EventBus.postDelayed(MessageEvent(feedbackDialog, 14), 200)
            }
            AppNotifySetter.putLong("Feedback_time", System.currentTimeMillis())
        }
    }
}
