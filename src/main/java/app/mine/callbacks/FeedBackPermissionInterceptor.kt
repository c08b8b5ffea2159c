/*
 * Replaces the library's direct permission prompt on the feedback screen with an explanatory
 * dialog. The dialog is non-cancelable, shows the FA0456 message and has a single know button. The
 * request goes on only through the PermissionClickListener on that button, which gets the
 * activity, the permissions, this interceptor, the callback and the dialog.
 */
package app.mine.callbacks

import android.app.Activity
import app.dialog.AlertDialogBuilder
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.FeedBackActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor

class FeedBackPermissionInterceptor(val feedBackActivity: FeedBackActivity) :
    OnPermissionInterceptor {
    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback) {
        val alertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle("")
        alertDialogBuilder.setMessage(feedBackActivity.resources.getString(R.string.FA0456))
        // The last listener argument is 1 here and 0 in the profile interceptor; apart from that,
        // the two build the same dialog.
        alertDialogBuilder.setPositiveButton(
            feedBackActivity.resources.getString(R.string.know),
            PermissionClickListener(
                activity,
                allPermissions,
                this,
                callback,
                alertDialogBuilder,
                1
            )
        )
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()
    }
}
