package com.health.yanhe.msg

import androidx.core.app.NotificationManagerCompat
import com.health.yanhe.App
import com.health.yanhe.room.database.AppDatabase
import com.tencent.mmkv.MMKV

/**
 * When the app asks the user to set up message forwarding: the device tab's reminder, the main
 * screen's guide and the tip on the message settings page.
 */
object MsgConfigHelper {
    private const val KEY_TIP_SHOWN = "msg_config_tip_shown"

    /** Set when the user closes the device tab's reminder; it stays closed while the app runs. */
    var remindClosed = false

    /** A device is bound but the app may not read notifications, so nothing reaches the watch. */
    suspend fun shouldRemind(): Boolean =
        AppDatabase.devicesDao().getAllDevice().isNotEmpty() &&
            !NotificationManagerCompat.getEnabledListenerPackages(App.context).contains(App.context.packageName)

    suspend fun canShowGuide(): Boolean = shouldRemind()

    fun getTipShown(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_TIP_SHOWN, true)

    fun setTipShown(shown: Boolean) {
        MMKV.defaultMMKV().encode(KEY_TIP_SHOWN, shown)
    }
}
