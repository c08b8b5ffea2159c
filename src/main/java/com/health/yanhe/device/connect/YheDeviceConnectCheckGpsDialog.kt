/*
 * Suspends until location services are confirmed on, returning true at once when GPS is already
 * open. Otherwise it shows one non-cancelable dialog, stored in the shared locationDialog field,
 * and both of its buttons resume with false. The settings button also launches the location
 * settings screen through gpsLauncher.
 */
package com.health.yanhe.device.connect

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.health.yanhe.doctornew.R
import app.dialog.AlertDialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.dornemex.yanheble.GpsUtil

suspend fun YheDeviceConnect.checkGpsDialog(activity: Activity) = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine<Boolean> { cos: CancellableContinuation<Boolean> ->
        if (GpsUtil.isGpsOpen(activity)) {
            cos.resume(true)
        } else {
            // A dialog from an earlier call is still open, so this call reports false instead of
            // stacking a second dialog.
            if (locationDialog?.isShowing() == true) {
                cos.resume(false)
                return@suspendCancellableCoroutine
            }
            locationDialog = AlertDialogBuilder(activity)
            locationDialog!!.reset()
            locationDialog!!.create()
            locationDialog!!.setTitle(activity.getString(R.string.notifyTitle))
            locationDialog!!.setMessage(activity.getString(R.string.FA0930))
            locationDialog!!.setNegativeButton(
                activity.getString(R.string.cancel),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        cos.resume(false)
                    }
                })
            locationDialog!!.setPositiveButton(
                activity.getString(R.string.setting),
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        gpsLauncher.launch(intent)
                        // Resolves false even though settings were opened, because the result is
                        // given before the user has changed anything; the caller has to check
                        // again later.
                        cos.resume(false)
                    }
                })
            // Only the two buttons, or cancelling the calling scope, can close the dialog and end the wait.
            locationDialog!!.setNonCancelable()
            locationDialog!!.show()
            // Captured as a local so cancellation dismisses this dialog even if the field later
            // points to another one; the handler may run on any thread, hence runOnUiThread.
            val shownDialog = locationDialog!!
            cos.invokeOnCancellation {
                activity.runOnUiThread { shownDialog.dismiss() }
            }
        }
    }
}
