/*
 * Replaces the permission library's direct request with a one-button dialog; no permission is
 * requested until the user taps that button.
 */
package com.health.yanhe.search

import android.app.Activity
import com.health.yanhe.doctornew.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import app.dialog.AlertDialogBuilder
import app.sytatia.PermissionRequestClickListener

class BleLocationPermissionInterceptor(private val activity: YheDeviceSytaTiaActivity) :
    OnPermissionInterceptor {
    override fun launchPermissionRequest(
        context: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        // Nothing is requested in this method. The permission list, this interceptor, the callback
        // and the dialog builder all go to PermissionRequestClickListener, so the positive button
        // drives the actual request.
        AlertDialogBuilder(context).apply {
            reset()
            create()
            setTitle("")
            setMessage(activity.resources.getString(R.string.FA0458))
            setPositiveButton(
                activity.resources.getString(R.string.know),
                PermissionRequestClickListener(context,allPermissions, this@BleLocationPermissionInterceptor,callback,this)
            )
            setNonCancelable()
        }.show()
    }
}
