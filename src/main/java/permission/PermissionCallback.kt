package permission

import android.app.Activity
import app.callbacks2.ToastRunnable
import com.health.yanhe.doctornew.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * Runs [onGranted] once every permission asked for is granted. A denial the user chose never to be
 * asked again for opens the app's system settings page; another denial is told in a toast.
 */
class PermissionCallback(private val onGranted: () -> Any?, private val activity: Activity) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) onGranted()
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
        } else {
            ToastRunnable(R.string.FA0457, 1).run()
        }
    }
}
