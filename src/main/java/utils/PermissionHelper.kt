package utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * The Bluetooth permissions the watch connection needs at run time (Android 12 and later), asked
 * for once the main screen opens.
 */
object PermissionHelper {
    private const val REQUEST_CODE = 1010

    private fun permissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            emptyArray()
        }

    private fun missing(activity: Activity) = permissions().filter {
        ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun needRequest(activity: Activity): Boolean = missing(activity).isNotEmpty()

    @JvmStatic
    fun request(activity: Activity) {
        ActivityCompat.requestPermissions(activity, missing(activity).toTypedArray(), REQUEST_CODE)
    }
}
