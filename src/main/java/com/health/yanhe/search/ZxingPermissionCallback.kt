/*
 * Handles a permission result for YheDeviceSytaTiaActivity. A full grant opens the /search/zxing
 * route, a permanent denial opens the app's permission settings and any other denial posts a
 * message event.
 */
package com.health.yanhe.search

import com.health.yanhe.doctornew.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import utils.AppHelper
import app.util.SportHelpers

class ZxingPermissionCallback(private val activity: YheDeviceSytaTiaActivity):OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // Navigation happens only when every requested permission is granted.
        if (!all) {
            return
        }
        // Unlike SytaTiaPermissionCallback, this navigation is started from the host activity with
        // 1000 and no navigation callback.
        AppHelper.getInstance().buildPostcard("/search/zxing").navigation(activity, 1000, null)
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            SportHelpers.postEvent(R.string.FA0457,1)
        }
    }
}
