/*
 * Handles a flip of a notification switch row. It records the new state in
 * Y007NotificationMangerActivity with updateItem, then sends it with the device's sn through
 * setNotifyState. Turning the phone entry on needs all four call permissions; otherwise only a
 * permission tip is posted.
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

class Y007NotificationSwitchListener(
    private val model: NotificationSwitchIconItemModel,
    private val activity: Y007NotificationMangerActivity,
    private val holder: DataBindingEpoxyModel.DataBindingHolder
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Unlike the phone-off path, both enabling paths call updateItem before setNotifyState.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val model=model
        val activity=activity
        val holder=holder
        if (model.item().appType == NotifyAppType.phone) {
            if (isChecked) {
                // The row's context must be an Activity, or this cast throws.
                val context = holder.dataBinding.root.context as Activity
                val item = model.item()
                // the phone switch may only be turned on once all call permissions are granted
                if (ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.ANSWER_PHONE_CALLS") == 0
                    && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.READ_CALL_LOG") == 0
                    && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.READ_CONTACTS") == 0
                    && ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.READ_PHONE_STATE") == 0
                ) {
                    // The runnable is queued for 200 ms later, so updateItem and setNotifyState
                    // both run before it.
                    Handler(Looper.getMainLooper()).postDelayed(EventPostRunnable.INSTANCE, 200L)

                    // The activity's copy of the item is marked on before the state is sent.
                    activity.updateItem(item, true)
                    // deviceInfo must be non-null here, or !! throws NullPointerException.
                    Y007NotificationMangerActivity.setNotifyState(activity, activity.deviceInfo!!.sn, true, item)
                } else {
                    // With any permission missing, neither updateItem nor setNotifyState runs;
                    // only the tip and showPhoneTip's result are posted.
                    context.postTaskWithCallback(
                        R.string.call_log_permisson_tip,
                        showPhoneTip(activity, item, buttonView)
                    )
                }
            } else {
                // Turning the phone entry off calls only setNotifyState and skips updateItem.
                Y007NotificationMangerActivity.setNotifyState(activity, activity.deviceInfo!!.sn, false, model.item())
            }
        } else {
            // For non-phone items, updateItem gets the same isChecked value that setNotifyState
            // then sends.
            activity.updateItem(model.item(), isChecked)
            Y007NotificationMangerActivity.setNotifyState(activity, activity.deviceInfo!!.sn, isChecked, model.item())
        }

    }


}
