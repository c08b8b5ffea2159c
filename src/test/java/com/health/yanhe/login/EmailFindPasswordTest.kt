/*
 * Covers the email password reset reached from the password login page's reset link. open() taps
 * through to the email screen in find-password mode. A correct mailed code then leads to
 * SetPassWordActivity, and the new password is confirmed by logging in against the server. A wrong
 * code leaves the screen open with the server's message as a toast.
 */
package com.health.yanhe.login

import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class EmailFindPasswordTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** The password page's "forgot password", by email: the email screen in its find-password mode. */
    private fun open(): EmailRegisterActivity {
        val login = t.openLogin()
        // The password login switch comes first, because the reset link is on that page.
        t.click(login.window.decorView, R.id.password_login_id)
        t.click(t.page(login), R.id.tv_reset_pwd)
        // The reset link shows a dialog to pick phone or email; this picks email.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_pick_email).performClick()
        t.run()
        return t.host.current() as EmailRegisterActivity
    }

    @Test
    fun mailedCodeLeadsToANewPasswordThatLogsIn() {
        t.account("find@mail.example", "Secret123")
        val screen = open()
        screen.binding.etEmail.setText("find@mail.example")
        screen.binding.btnGetCode.performClick()
        // The get-code button disables itself once the request goes out, so this waits until the
        // server has made a code.
        t.waitUntil { !screen.binding.btnGetCode.isEnabled }
        // The code the server last made for this address.
        screen.binding.etCode.setText(t.server.lastCode("find@mail.example"))
        screen.binding.btnRegister.performClick()
        t.waitUntil { t.host.current() is SetPassWordActivity }
        val set = t.host.current() as SetPassWordActivity
        assertEquals(set.getString(R.string.reset_password_title), set.binding.tvTitle.text.toString())
        set.binding.etPassword.setText("NewSecret9")
        set.binding.etConfirmPassword.setText("NewSecret9")
        set.binding.btnConfirm.performClick()
        // Confirming finishes the screen, and the success toast is checked after that.
        t.waitUntil { set.isFinishing }
        assertEquals(set.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // The server's "1000" code is what this test treats as a successful login.
        assertEquals("1000", t.call("yhe/user/login", mapOf("userName" to "find@mail.example", "password" to "NewSecret9")).get("code").asString)
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndStays() {
        t.account("find2@mail.example", "Secret123")
        val screen = open()
        screen.binding.etEmail.setText("find2@mail.example")
        screen.binding.btnGetCode.performClick()
        t.waitUntil { !screen.binding.btnGetCode.isEnabled }
        // Any code other than the real one; "111111" is used only when the real code is "000000".
        screen.binding.etCode.setText("000000".takeIf { it != t.server.lastCode("find2@mail.example") } ?: "111111")
        screen.binding.btnRegister.performClick()
        // "wrong code" is the server's text, shown as it stands.
        t.waitUntil { ShadowToast.getTextOfLatestToast() == "wrong code" }
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
