/*
 * Asks the user for the base BLE permissions and suspends until the answer arrives, returning true
 * only when every requested permission is granted. The request runs on the main thread against the
 * connection's activity. The library callbacks turn the answer into a single resume of the
 * continuation.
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

suspend fun YheDeviceConnect.checkBlePermission() = withContext(Dispatchers.Main) {
    // Only a full grant, onDenied or a failure to start the request ends this wait; a partial
    // grant in onGranted only logs and does not resume.
    suspendCancellableCoroutine<Boolean> { cos ->
        try {
            XXPermissions.with(activity).permission(*BleExt.bleBasePermission).request(object :
                OnPermissionCallback {
                override fun onDenied(
                    permissions: MutableList<String>,
                    doNotAskAgain: Boolean
                ) {
                    d(logTag) {
                        "checkBlePermission doNotAskAgain $doNotAskAgain"
                    }
                    d(logTag) { "permission deny " + permissions.joinToString { it } }
                    // Skips the resume once the continuation has already finished or been
                    // cancelled, since resuming it a second time would throw.
                    if (cos.isActive) {
                        cos.resume(false)
                    }
                }

                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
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
            // An exception while starting the request resolves as false, so the caller treats it
            // as not permitted.
            if (cos.isActive) {
                cos.resume(false)
            }
            d(LogTags.DEFAULT) {
                "permission error $e"
            }
        }
    }
}
