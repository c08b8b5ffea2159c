/*
 * Starts the device permission check through the fragment's device connection.
 */
package com.health.yanhe.home2

import android.app.Activity

internal suspend fun checkPermissionDevice(fragment: HomeHealthFragment) {
    // Throws if deviceConnect is null when called.
    fragment.deviceConnect!!.checkPermission(
        PermissionCheckLambda(fragment),
        fragment.activity as Activity,
        true,
    )
}
