/*
 * Broadcasts a notification-opened intent whose extra JSON carries only a cmd of 1, and expects
 * the app to start MainActivity as the fallback target.
 */
package com.health.yanhe

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageReceiverTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** Tapping a push notification that names no page the app knows opens the main screen. */
    @Test
    fun openedNotificationWithoutAKnownTargetOpensTheMainScreen() {
        app.sendBroadcast(
            Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app.packageName)
                .addCategory(app.packageName)
                .putExtra("cn.jpush.android.EXTRA", "{\"cmd\":1}")
        )
        // Drains the main looper so that the receiver has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
