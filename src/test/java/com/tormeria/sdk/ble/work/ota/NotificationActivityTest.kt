package com.tormeria.sdk.ble.work.ota

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    /** Tapping the firmware update notification with no screen open starts the app and closes. */
    @Test
    fun opensTheAppFromItsLauncherAndCloses() {
        val activity = Robolectric.buildActivity(NotificationActivity::class.java).create().get()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.health.yanhe.SplashActivity", started.component?.className)
        assertTrue(activity.isFinishing)
    }
}
