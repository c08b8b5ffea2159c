package actions

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import logging.Logger3

/**
 * Result callbacks of MainActivity's launchers. The permission screens opened for the watch
 * connection hand nothing back: the connection checks the permissions again when it next runs.
 */
object LauncherCallbacks {
    @JvmField
    val permissionCallback = ActivityResultCallback<ActivityResult> { result ->
        Logger3.withTag("main_health").log("permission screen closed ${result.resultCode}")
    }
}
