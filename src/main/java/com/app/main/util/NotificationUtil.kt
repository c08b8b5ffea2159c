package com.app.main.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.helper.NotificationPermissionHelper
import com.health.yanhe.device.message.MessageListenerService

/** The app's notification listener: whether the user gave it access, and binding it again. */
object NotificationUtil {
    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean = NotificationPermissionHelper.isEnabled(context)

    /** Turns the listener off and on, so the system binds it again. */
    @JvmStatic
    fun rebindNotificationListener(context: Context) {
        val component = ComponentName(context, MessageListenerService::class.java)
        val pm = context.packageManager
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }
}
