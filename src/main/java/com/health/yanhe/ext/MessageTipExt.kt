/*
 * Handles an invalid-token report by logging the user out once, even when several callers report
 * at the same time. tokenInValid first claims tokenRefreshing under a lock. It then launches on
 * UserHelper.scope to refresh the token, unbind devices, reset the uid, and wipe the user and
 * device tables. After that it clears the stored token and uid and opens MainActivity and
 * LoginHomeActivity flagged with token_invalid. The flag is reset in finally, so a new report is
 * accepted once this run ends or fails.
 */
package com.health.yanhe.ext

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.AppContext
import com.health.yanhe.MainActivity
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.login2.LoginHomeActivity
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.user.UserHelper
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger3 as Logger
import session.User

object MessageTipExt {

    @JvmField
    var tipDialog: MessageDialog? = null

    @Volatile
    @JvmField
    var tokenRefreshing = false

    @JvmStatic
    fun tokenInValid(context: Context?) {
        // Check and set share one lock so two threads cannot both see false and start two logouts;
        // the volatile field lets the reset in finally be seen without the lock.
        synchronized(this) {
            if (tokenRefreshing) {
                Logger.tag("tokenrefresh").log("token refreshing")
                return
            }
            tokenRefreshing = true
        }
        UserHelper.scope.launch {
            try {
                // With no token there is no session to end; returning here still passes through
                // finally, clearing the flag.
                if (UserHelper.userToken.isEmpty()) {
                    return@launch
                }
                Logger.tag("tokenrefresh").log("token refresh real")
                // A null context falls back to the application context for the refresh only; the
                // activity launches below are skipped when context is null.
                UserHelper.refreshToken(context ?: AppContext.context)
                YheDeviceManager.unbindAll()
                // reset the current uid
                if (!TextUtils.isEmpty("-1")) {
                    User.currentUid = "-1".toInt()
                } else {
                    User.currentUid = -1
                }
                AppDatabase.userDao().clearUsers()
                AppDatabase.userDao().clearUserInfos()
                AppDatabase.devicesDao().clearAllDevices()
                // The token is cleared after the local tables are wiped; requests read it from
                // UserHelper.
                UserHelper.userToken = ""
                UserHelper.uid = ""
                coroutineScope {
                    context?.let {
                        val intent = Intent(it, MainActivity::class.java)
                        intent.putExtra("token_invalid", true)
                        it.startActivity(intent)
                        // The login screen is started last, so it opens above MainActivity.
                        val loginIntent = Intent(it, LoginHomeActivity::class.java)
                        loginIntent.putExtra("token_invalid", true)
                        it.startActivity(loginIntent)
                    }
                }
            } catch (e: Throwable) {
                // Any failure is only logged, and every step after the failing one is skipped.
                Logger.tag("tokenInValid").log("tokenInValid ${e}")
            } finally {
                tokenRefreshing = false
            }
        }
    }
}
