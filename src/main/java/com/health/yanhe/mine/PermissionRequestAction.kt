/*
 * Starts the phone-related permission request for a notification switch and passes the result to
 * NotificationPermissionConsumer. The consumer also gets the adapter, row position, requested
 * state and button, so it can settle the switch.
 */
package com.health.yanhe.mine

import android.widget.CompoundButton
import app.mine.callbacks.NotificationPermissionConsumer

internal class PermissionRequestAction(
    private val activity: NotificationMangerActivity,
    private val adapter: NotificationMangerActivity.AppAdapter,
    private val position: Int,
    private val isChecked: Boolean,
    private val buttonView: CompoundButton
) : () -> Unit {
    override fun invoke() {
        activity.run {
            // RxPermissions emits one Boolean for this request, true only when all four
            // permissions are granted.
            val permissionRequest =
                rxPermissions.request(
                    "android.permission.ANSWER_PHONE_CALLS",
                    "android.permission.READ_CALL_LOG",
                    "android.permission.READ_CONTACTS",
                    "android.permission.READ_PHONE_STATE"
                )
            // Kept so that onDestroy can dispose the pending request
            disposable = permissionRequest
                .subscribe(
                    NotificationPermissionConsumer(adapter, position, isChecked, buttonView, this)
                )
        }
    }
}
