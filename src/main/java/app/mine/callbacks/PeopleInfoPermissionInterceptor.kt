/*
 * Shows the profile screen's explanation dialog in place of the library's direct permission
 * prompt. The dialog is non-cancelable, shows the FA0456 message and has a single know button.
 * That button's PermissionClickListener receives the activity, the permissions, this interceptor,
 * the callback and the dialog to carry the request on.
 */
package app.mine.callbacks

import android.app.Activity
import app.dialog.AlertDialogBuilder
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.PeopleInfoActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor

class PeopleInfoPermissionInterceptor(val peopleInfoActivity: PeopleInfoActivity) :
    OnPermissionInterceptor {
    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback) {
        val alertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle("")
        alertDialogBuilder.setMessage(peopleInfoActivity.resources.getString(R.string.FA0456))
        // The last listener argument is 0 here and 1 in the feedback interceptor; otherwise the
        // two dialogs are built the same way.
        alertDialogBuilder.setPositiveButton(
            peopleInfoActivity.resources.getString(R.string.know),
            PermissionClickListener(
                activity,
                allPermissions,
                this,
                callback,
                alertDialogBuilder,
                0
            )
        )
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()
    }
}
