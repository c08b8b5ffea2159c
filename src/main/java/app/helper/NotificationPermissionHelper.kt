package app.helper

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.health.yanhe.msg.PhonePageHelper

/** Whether the app may read the phone's notifications (to hand them on to the watch), and asking for it. */
object NotificationPermissionHelper {
    private const val KEY_SHOWN = "notify_permission_shown"

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    /** Opens the system page where the user grants notification access. */
    @JvmStatic
    fun requestEnable(context: Context) = PhonePageHelper.gotoNotificationSetting(context)

    /** Notes that notification access was granted and the user went on to the device's settings. */
    @JvmStatic
    fun shouldRequest(context: Context) = isEnabled(context)

    @JvmStatic
    fun requestPermission(context: Context) = markShown(context)

    @JvmStatic
    fun markShown(context: Context) = AppNotifySetter.put(KEY_SHOWN, true)
}
