/*
 * Requests the base BLE permissions in the same way as checkBlePermission and suspends until the
 * outcome is known. When the user has chosen not to be asked again, it also opens the app's
 * permission settings page. The result in that case is still false, so the caller must check again
 * after the user comes back from settings.
 */
package com.health.yanhe.device.connect

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dornemex.yanheble.ble.ext.BleExt
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.d
import tags.LogTags

suspend fun YheDeviceConnect.checkBlePermissionSetting() = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine<Boolean> { cos ->
        try {
            XXPermissions.with(activity).permission(*BleExt.bleBasePermission)
                .request(object : OnPermissionCallback {
                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        d(logTag) {
                            "checkBlePermission doNotAskAgain $doNotAskAgain"
                        }
                        // After a "do not ask again" denial the system dialog can no longer be
                        // shown, so the settings screen is the only place left to grant the
                        // permission.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(
                                activity,
                                permissions
                            )
                        }
                        d(logTag) { "permission deny " + permissions.joinToString { it } }
                        if (cos.isActive) {
                            cos.resume(false)
                        }
                    }

                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        // A partial grant only logs and does not resume; the wait ends on a full
                        // grant, on onDenied or on an exception.
                        if (!allGranted) {
                            d(logTag) { "granted permission deny " + permissions.joinToString { it } }
                        } else {
                            if (cos.isActive) {
                                cos.resume(true)
                            }
                            d(logTag) { "end permissionCheck has permission" }
                        }
                    }
                })
        } catch (e: Exception) {
            // A failure to start the request is treated as not granted.
            cos.resume(false)
            d(LogTags.DEFAULT) {
                "permission error $e"
            }
        }

    }
}
