/*
 * Sends the push SDK's registration broadcast to the app's own package and expects the id to be
 * kept on both PushActionReceiver and AppGlobals.
 */
package com.health.yanhe

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import global.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class PushReceiversTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /** The push SDK's registration broadcast reaches the manifest receiver, which keeps the id. */
    @Test
    fun registrationBroadcastStoresTheId() {
        app.sendBroadcast(
            Intent("cn.jpush.android.intent.REGISTRATION")
                .setPackage(app.packageName)
                .addCategory(app.packageName)
                .putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42")
        )
        // Idling the main looper delivers the broadcast, so the fields are read only after the
        // receiver has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("reg-42", PushActionReceiver.registrationId)
        assertEquals("reg-42", AppGlobals.registrationId)
    }
}
