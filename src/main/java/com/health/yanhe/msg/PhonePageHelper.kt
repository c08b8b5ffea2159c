/*
 * Opens Android settings pages from a Context: the main settings screen, this app's details
 * screen, or notification listener access. openSettingsForPhoneBand picks between the first two
 * from AppUtils.getPhoneBand(), and the guide item actions in MsgConfigState call it or the page
 * methods directly.
 */
package com.health.yanhe.msg

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.util2.AppUtils
import logging.Logger3 as Logger

object PhonePageHelper {

    val TAG: String by lazy { PhonePageHelper::class.java.simpleName }

    /**
     * Honor, Huawei, Samsung, Other, MEIZU and Oneplus get the app details page, while Vivo, Oppo
     * and Xiaomi get the main settings page.
     */
    fun openSettingsForPhoneBand(context: Context) {
        when (AppUtils.getPhoneBand()) {
            PhoneBand.Honor -> openAppDetailsSettings(context)
            PhoneBand.Vivo -> openSystemSettings(context)
            PhoneBand.Oppo -> openSystemSettings(context)
            PhoneBand.Huawei -> openAppDetailsSettings(context)
            PhoneBand.Xiaomi -> openSystemSettings(context)
            PhoneBand.Samsung -> openAppDetailsSettings(context)
            PhoneBand.Other, PhoneBand.MEIZU, PhoneBand.Oneplus -> openAppDetailsSettings(context)
        }
    }

    /** The system page where the app is given access to the phone's notifications. */
    fun gotoNotificationSetting(context: Context) {
        // Any Throwable from startActivity, such as a missing settings activity or a non-Activity
        // context without FLAG_ACTIVITY_NEW_TASK, is logged under TAG instead of crashing, and the
        // same holds in the other two openers.
        try {
            context.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
        } catch (e: Throwable) {
            Logger.tag(TAG).e("gotoNotificationSetting fail $e")
        }
    }
    fun openSystemSettings(context: Context) {
        try {
            val localIntent = Intent(Settings.ACTION_SETTINGS)
            context.startActivity(localIntent)
        } catch (e: Throwable) {
            Logger.tag(TAG).e("openSystemSetting fail $e")
        }
    }

    fun openAppDetailsSettings(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI tells the details action which app to show, here the caller's own
            // package.
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        } catch (e: Throwable) {
            Logger.tag(TAG).e("openAppDetailsSettings fail $e")
        }
    }
}
