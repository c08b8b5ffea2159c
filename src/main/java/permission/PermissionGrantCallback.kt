package permission

import android.app.Activity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/** Runs action once every asked permission is held; a lasting refusal opens the app's settings page. */
class PermissionGrantCallback(private val action: () -> Unit, private val activity: Activity) : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (all) action()
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) XXPermissions.startPermissionActivity(activity, permissions)
    }
}
