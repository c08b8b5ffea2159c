/*
 * Drives the log-in screen's password page against the test's local BackendServer: a working
 * log-in, a rejected password and a server that is no longer running. Each test builds its own
 * LoginTestSupport, which points the app at a fresh server and signs it out, and stop() undoes
 * that after each test.
 */
package com.health.yanhe.login2

import com.health.yanhe.doctornew.R
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class PhonePasswordLoginTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and a signed-out app.
     */
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun phoneAndPasswordLogsInAndKeepsTheLogIn() {
        t.account("13800000001", "Secret123")
        val activity = t.openLogin()
        // The SMS log-in comes first; its top bar switches to the password log-in.
        t.click(activity.window.decorView, R.id.password_login_id)
        // Read after the switch, so it is the password page's view and not the SMS page's.
        val page = t.page(activity)
        assertTrue(activity.getNavigator().getCurrentFragment() is PhonePwdLoginFragment)
        t.type(page, R.id.et_phone, "13800000001")
        t.type(page, R.id.et_password, "Secret123")
        t.click(page, R.id.iv_check)
        t.clickButton(page)
        t.waitUntil { activity.isFinishing }

        assertTrue(UserHelper.isLoggedIn())
        assertTrue(activity.isFinishing)
        // Only the in-memory token is cleared here; load() must bring it back from what the log-in
        // stored.
        UserHelper.token = ""
        UserHelper.load()
        assertTrue("kept for the next start", UserHelper.isLoggedIn())
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        t.account("13800000002", "Secret123")
        val activity = t.openLogin()
        t.click(activity.window.decorView, R.id.password_login_id)
        val page = t.page(activity)
        t.type(page, R.id.et_phone, "13800000002")
        t.type(page, R.id.et_password, "Wrong123")
        t.click(page, R.id.iv_check)
        t.clickButton(page)
        t.waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertFalse(UserHelper.isLoggedIn())
        assertFalse(activity.isFinishing)
        // The text is the server's reply, not one of the app's strings.
        assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unreachableServerShowsTheConnectionMessage() {
        val activity = t.openLogin()
        t.click(activity.window.decorView, R.id.password_login_id)
        val page = t.page(activity)
        t.type(page, R.id.et_phone, "13800000002")
        t.type(page, R.id.et_password, "Secret123")
        t.click(page, R.id.iv_check)
        // The server stops before the tap, so the log-in request cannot connect.
        t.stop()
        t.clickButton(page)
        t.waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(activity.getString(R.string.net_connect_error), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
