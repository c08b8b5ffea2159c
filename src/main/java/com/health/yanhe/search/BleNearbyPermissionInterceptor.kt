/*
 * Intercepts a permission request by first showing a one-button dialog whose message is read from
 * the host activity's resources, not from the context the library passes in.
 */
package com.health.yanhe.search

import android.app.Activity
import app.mine.callbacks.PermissionClickListener
import com.health.yanhe.doctornew.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import app.dialog.AlertDialogBuilder

class BleNearbyPermissionInterceptor(private val activity: YheDeviceSytaTiaActivity):
    OnPermissionInterceptor {
    override fun launchPermissionRequest(
        context: Activity,
        allPermissions: MutableList<String>,
        callback: OnPermissionCallback?
    ) {
        // The request is deferred to PermissionClickListener, which receives the permissions, this
        // interceptor, the callback, the builder and the constant 1. This method requests nothing
        // itself, and the dialog is marked non-cancelable.
        AlertDialogBuilder(context).apply {
            reset()
            create()
            setTitle("")
            setMessage(activity.resources.getString(R.string.FA0459))
            setPositiveButton(
                activity.resources.getString(R.string.know),
                PermissionClickListener(context,allPermissions, this@BleNearbyPermissionInterceptor,callback,this, 1)
            )
            setNonCancelable()
        }.show()
    }
}
