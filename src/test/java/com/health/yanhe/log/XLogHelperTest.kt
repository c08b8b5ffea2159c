/*
 * Checks that a connection problem goes to the server's "connectIssue" records only while
 * App.logEnabled is on. Before each test it signs in and keeps the user id. After each test it
 * stops the support and turns logging back on, so later tests start with logs enabled. The test
 * sends one report with logging off and one with it on. It waits until the server has a record,
 * then expects exactly the second report.
 */
package com.health.yanhe.log

import android.os.Looper
import com.health.yanhe.App
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A watch connection problem is reported to the server with the device and the message, unless logs are off. */
@RunWith(RobolectricTestRunner::class)
class XLogHelperTest {
    private val t = LoginTestSupport()
    private var userId = 0L

    @Before
    fun signIn() {
        t.signIn("log@example.org")
        userId = UserHelper.getUserId().toLong()
    }

    @After
    fun signOut() {
        t.stop()
        App.logEnabled = true
    }

    /**
     * The server's connectIssue records for the signed-in user, fetched fresh on each call.
     */
    private fun issues() = t.server.records(userId, "connectIssue")

    /**
     * Sleeps in 20 ms steps and drains the main looper, so work posted to it runs. It stops when
     * done holds or after about five seconds, without failing; the assertions after it catch a
     * timeout.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aConnectionProblemReachesTheServerOnlyWhileLogsAreOn() {
        App.logEnabled = false
        // Sent while logging is off; the single record asserted below shows it never arrived.
        XLogHelper.uploadConnectLog("SN-0", "not sent")

        App.logEnabled = true
        XLogHelper.uploadConnectLog("SN-1", "ota download fail")
        waitUntil { issues().isNotEmpty() }

        // Exactly one record: the SN-0 report did not arrive even after the SN-1 one had time to.
        assertEquals(1, issues().size)
        assertEquals("SN-1", issues()[0].get("deviceId").asString)
        assertEquals("ota download fail", issues()[0].get("msg").asString)
    }
}
