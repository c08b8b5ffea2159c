package actions

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger3

/** Result of the system settings screen (Bluetooth, location) opened for the watch connection. */
class SettingsResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        Logger3.withTag("main_health").log("settings screen closed ${result.resultCode}")
    }

    companion object {
        @JvmField
        val INSTANCE = SettingsResultCallback()
    }
}
