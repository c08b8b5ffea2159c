/*
 * Checks the SMS log-in page, which opens first on the log-in screen: a sent code logs in, a wrong
 * code shows the server's text, and no code leaves before the agreement box is ticked. requestCode
 * takes a phone from the first page to the code page, and the tests read the code the server
 * recorded for it.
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
class SmsCodeLoginTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** The SMS page sends a code (after the captcha) and opens the code page. */
    private fun requestCode(activity: LoginHomeActivity, phone: String) {
        val page = t.page(activity)
        t.type(page, R.id.et_phone, phone)
        t.click(page, R.id.iv_check)
        t.clickButton(page)
        // Sending goes to the server on another thread, so the code page is awaited rather than
        // expected at once.
        t.waitUntil { activity.getNavigator().getCurrentFragment() is CodeConfirmFragment }
    }

    @Test
    fun smsCodeLogsInAnAccountWithAPassword() {
        // This account also has a password; the code alone still logs it in.
        t.account("13800000003", "Secret123")
        val activity = t.openLogin()
        requestCode(activity, "13800000003")
        val codePage = t.page(activity)
        t.type(codePage, R.id.et_sms_code, t.server.lastCode("+8613800000003"))
        t.clickButton(codePage)
        t.waitUntil { activity.isFinishing }
        assertTrue(UserHelper.isLoggedIn())
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        // No account is made: the code is still sent and the code page opens.
        val activity = t.openLogin()
        requestCode(activity, "13800000004")
        val codePage = t.page(activity)
        // Not a code the server sent.
        t.type(codePage, R.id.et_sms_code, "000000x")
        t.clickButton(codePage)
        t.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast())
        assertFalse(UserHelper.isLoggedIn())
    }

    @Test
    fun noCodeIsSentBeforeTheAgreementIsTicked() {
        val activity = t.openLogin()
        val page = t.page(activity)
        t.type(page, R.id.et_phone, "13800000005")
        t.clickButton(page)
        assertEquals(activity.getString(R.string.login_agree_tip), ShadowToast.getTextOfLatestToast())
        // Nothing was sent: the server holds no code for the number.
        assertEquals(null, t.server.lastCode("+8613800000005"))
        // Ticking the box now sends the held-back code.
        t.click(page, R.id.iv_check)
        t.waitUntil { activity.getNavigator().getCurrentFragment() is CodeConfirmFragment }
        assertTrue(t.server.lastCode("+8613800000005") != null)
    }
}
