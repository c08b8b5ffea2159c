/*
 * Handles a flip of a notification switch row and forwards the chosen state, plus the device's sn,
 * to Y006NotificationMangerActivity.setNotifyState. Enabling the phone entry is the only gated
 * case: it needs all four call permissions, otherwise a permission tip is posted instead and
 * nothing is sent.
 */
package com.health.yanhe.mine.notification

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.DataBindingEpoxyModel
import com.health.yanhe.device.message.NotifyAppType
import com.health.yanhe.doctornew.R
import app.callbacks2.postTaskWithCallback
import app.epoxy.models.NotificationSwitchIconItemModel
import app.mine.callbacks.EventPostRunnable

class Y006NotificationSwitchListener(
    private val model: NotificationSwitchIconItemModel,
    private val activity: Y006NotificationMangerActivity,
    private val holder: DataBindingEpoxyModel.DataBindingHolder
) : CompoundButton.OnCheckedChangeListener {

    /**
     * The result depends on the item's appType and on isChecked, as read from model.item() at call
     * time.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (model.item().appType == NotifyAppType.phone) {
            if (isChecked) {
                // Throws ClassCastException if the row's context is not an Activity.
                val context = holder.dataBinding.root.context as Activity
                val item = model.item()
                // the phone switch may only be turned on once all call permissions are granted
                if (ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.ANSWER_PHONE_CALLS") == 0
                    && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.READ_CALL_LOG") == 0
                    && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.READ_CONTACTS") == 0
                    && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.READ_PHONE_STATE") == 0
                ) {
                    // This only schedules the runnable, so the setNotifyState call below goes out
                    // about 200 ms before EventPostRunnable runs.
                    Handler(Looper.getMainLooper()).postDelayed(EventPostRunnable.INSTANCE, 200L)

                    // activity.deviceInfo must be non-null; !! throws otherwise.
                    Y006NotificationMangerActivity.setNotifyState(activity, activity.deviceInfo!!.sn, true, item)
                } else {
                    // Reached when any permission is missing: the tip string and showPhoneTip's
                    // result go to postTaskWithCallback, and no state is sent.
                    context.postTaskWithCallback(
                        R.string.call_log_permisson_tip,
                        showPhoneTip(activity, item, buttonView)
                    )
                }
            } else {
                // Switching phone off is always allowed, without checking permissions.
                Y006NotificationMangerActivity.setNotifyState(activity, activity.deviceInfo!!.sn, false, model.item())
            }
        } else {
            // Non-phone items send isChecked unchanged, e.g. checking sends true.
            Y006NotificationMangerActivity.setNotifyState(activity, activity.deviceInfo!!.sn, isChecked, model.item())
        }
    }


}
