/*
 * Handles a permission result for YheDeviceSytaTiaActivity. A full grant opens the /search/type
 * route, a permanent denial opens the app's permission settings and any other denial posts a
 * message event.
 */
package com.health.yanhe.search

import com.health.yanhe.doctornew.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import app.util.SportHelpers

class SytaTiaPermissionCallback(private val activity: YheDeviceSytaTiaActivity):OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // A partial grant does nothing here; the refused permissions are reported separately
        // through onDenied.
        if (!all) {
            return
        }
        SportHelpers.navigateToRoute("/search/type")
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // When never is true, the permissions were refused permanently, so only the settings page
        // can still grant them.
        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            SportHelpers.postEvent(R.string.FA0457,1)
        }
    }
}
