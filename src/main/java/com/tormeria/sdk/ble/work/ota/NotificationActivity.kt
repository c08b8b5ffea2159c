package com.tormeria.sdk.ble.work.ota

import android.app.Activity
import android.os.Bundle

/**
 * Opened from the firmware update (DFU) progress notification: brings the app to the front,
 * starting it from its launcher when no screen of it is open, and closes itself.
 */
class NotificationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
        }
        finish()
    }
}
