/*
 * Reacts to a sync state by possibly showing a feedback prompt. This happens only when the device
 * is connected and idle, the stored Feedback_time plus a fixed interval has passed, and the
 * fragment is at least resumed. The dialog content comes from an inflated layout, and its good,
 * bad, late and close views are each wired to a click listener. A task built from the dialog is
 * posted to the UI handler. The attempt time is then stored, and that stored time gates the next
 * prompt.
 */
package com.health.yanhe.home2

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.m0_2
import androidx.lifecycle.Lifecycle
import com.health.yanhe.doctornew.R
import ga.ClickAction
import gd.PreferenceUtils
import hd.FeedbackDialog
import hd.GoodClickListener
import hd.LateClickListener
import kotlin.jvm.internal.Lambda
import m7.CloseAction
import o6.DismissAction
import o8.CloseClickListener
import o8.ConnectAction
import ob.DeviceSyncEvent
import yo.UiHandler

class StopRefreshFeedbackLambda(val fragment: HomeHealthFragment) : Function1<DeviceSyncEvent, Unit>,
    Lambda<Unit>(1) {
    override fun invoke(syncEvent: DeviceSyncEvent) {
        syncEvent.status.run {
            if (!syncEvent.status.connected || syncEvent.status.busy) {
                return
            }
            // minimum time between two feedback prompts, in milliseconds
            if (System.currentTimeMillis() > PreferenceUtils.getLong("Feedback_time") + 889032704 && fragment.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                )
            ) {
                val main = fragment.deviceConnect
                if (main != null) {
                    // Nothing is built when deviceConnect or its activity is null, but the
                    // timestamp below is still written.
                    main.activity?.let {
                        val dialog = FeedbackDialog(it)
                        val contentView = LayoutInflater.from(it)
                            .inflate(R.layout.feedback_dialog_layout, null)
                        dialog.contentView = contentView
                        val titleView = contentView.findViewById<TextView>(R.id.tv_title)
                        // The title is the feedback tip string formatted with the app name.
                        titleView.setText(
                            dialog.context.getString(
                                R.string.feedback_dialog_tip,
                                dialog.context.getString(com.umeng.umzid.R.string.app_name)
                            )
                        )
                        dialog.goodButton = contentView.findViewById(R.id.btn_good)
                        dialog.badView = contentView.findViewById(R.id.tv_bad)
                        dialog.lateView = contentView.findViewById(R.id.tv_late)
                        dialog.closeView = contentView.findViewById(R.id.iv_close)
                        dialog.dialog = Dialog(dialog.context, R.style.AlertDialogStyle)

                        val goodAction = ClickAction(main, dialog, 0)
                        dialog.goodButton.setOnClickListener(GoodClickListener(dialog, goodAction))

                        val lateAction = DismissAction(dialog, 16)
                        dialog.lateView.setOnClickListener(LateClickListener(dialog, lateAction))

                        val badAction = ConnectAction(main, 12)
                        dialog.badView.setOnClickListener(ClickAction(dialog, badAction))

                        val closeAction = CloseAction(dialog, 8)
                        dialog.closeView.setOnClickListener(CloseClickListener(dialog, closeAction, 4))
                        // Posted with a 200 ms delay rather than run at once.
                        UiHandler.postDelayed(m0_2(dialog, 21), 200)
                    }
                }
                // Written whenever the time and lifecycle checks pass, so a prompt that was never
                // built still restarts the waiting interval.
                PreferenceUtils.putLong("Feedback_time", System.currentTimeMillis())
            }

        }
    }
}
