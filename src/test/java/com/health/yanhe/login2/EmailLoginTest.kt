/*
 * Covers email login on LoginHomeActivity, which shows its forms as fragments. openEmailCodePage
 * switches the first page to the email code form. Password login with a known account finishes the
 * activity and stores the email. An address without "@" gives the email tip toast and no login. A
 * new address receives a code, is logged in after confirming it, and can then set a password.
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
class EmailLoginTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** From the first log-in page to the email code page (the switch under the form). */
    private fun openEmailCodePage(): LoginHomeActivity {
        val activity = t.openLogin()
        // iv_switch moves the first page from the phone form to the email code form.
        t.click(activity.window.decorView, R.id.iv_switch)
        assertTrue(activity.getNavigator().getCurrentFragment() is EmailCodeLoginFragment)
        return activity
    }

    @Test
    fun emailAndPasswordLogsIn() {
        t.account("ann@example.com", "Secret123")
        val activity = openEmailCodePage()
        // The same password switch leads from the code form to the email password form.
        t.click(t.page(activity), R.id.password_login_id)
        val page = t.page(activity)
        assertTrue(activity.getNavigator().getCurrentFragment() is EmailPwdLoginFragment)
        t.type(page, R.id.et_phone, "ann@example.com")
        t.type(page, R.id.et_password, "Secret123")
        // Each flow here ticks iv_check before pressing the form's button.
        t.click(page, R.id.iv_check)
        t.clickButton(page)
        t.waitUntil { activity.isFinishing }
        assertTrue(UserHelper.isLoggedIn())
        assertEquals("ann@example.com", UserHelper.email)
    }

    @Test
    fun emailWithoutAtShowsTheTipAndSendsNothing() {
        val activity = openEmailCodePage()
        t.click(t.page(activity), R.id.password_login_id)
        val page = t.page(activity)
        t.type(page, R.id.et_phone, "ann.example.com")
        t.type(page, R.id.et_password, "Secret123")
        t.click(page, R.id.iv_check)
        t.clickButton(page)
        // Checked right after the click with no wait, so the toast appears before any request.
        assertEquals(activity.getString(R.string.email_valid_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(UserHelper.isLoggedIn())
    }

    @Test
    fun emailCodeRegistersAndSetsAPassword() {
        val activity = openEmailCodePage()
        val page = t.page(activity)
        t.type(page, R.id.et_phone, "new@example.com")
        t.click(page, R.id.iv_check)
        t.clickButton(page)
        t.waitUntil { activity.getNavigator().getCurrentFragment() is CodeConfirmFragment }
        val codePage = t.page(activity)
        // The server keys email codes by the bare address.
        t.type(codePage, R.id.et_sms_code, t.server.lastCode("new@example.com"))
        t.clickButton(codePage)
        t.waitUntil { activity.getNavigator().getCurrentFragment() is PwdConfirmFragment }
        // Confirming the code alone logs in a new account, before any password is set.
        assertTrue("a new account is logged in", UserHelper.isLoggedIn())

        val pwdPage = t.page(activity)
        // Both password fields on this page share the et_password id, so all matches are taken,
        // first for the password and second for the confirmation.
        val fields = LoginTestSupport.all(pwdPage, R.id.et_password)
        fields[0].setText("Secret123")
        fields[1].setText("Secret123")
        // Lets the page react to the typed text before the button is pressed.
        t.settle()
        t.clickButton(pwdPage)
        t.waitUntil { activity.isFinishing }
        assertTrue(UserHelper.currentUser!!.haspwd)
    }
}
