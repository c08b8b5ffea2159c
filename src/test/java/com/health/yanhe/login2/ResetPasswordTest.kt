/*
 * Walks the forgotten-password path from the password page: a reset sheet sends a code, the code
 * page takes it, and the set-password screen stores a new password that then logs in. The helpers
 * build on each other, openSetPassword calling openCodePage, and each test reads the sent code
 * from the server rather than typing a known one.
 */
package com.health.yanhe.login2

import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login.SetPassWordActivity
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class ResetPasswordTest {
    private val t = LoginTestSupport()

    @After
    fun stop() {
        // Signs out first, then stop() closes the server and clears the app's address and client.
        UserHelper.refreshToken(App.context)
        t.stop()
    }

    /** Forgot password (by phone) on the password page: the sheet sends a new code and the code page opens. */
    private fun openCodePage(phone: String): LoginHomeActivity {
        val activity = t.openLogin()
        t.click(activity.window.decorView, R.id.password_login_id)
        val page = t.page(activity)
        t.type(page, R.id.et_phone, phone)
        t.click(page, R.id.iv_check)
        t.click(page, R.id.tv_reset_pwd)
        // The latest dialog is the sheet opened by the reset link; choosing the phone sends the
        // code.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_pick_phone).performClick()
        // the sheet sends the code, then the code page names the phone it went to
        t.waitUntil { activity.getNavigator().getCurrentFragment() is CodeConfirmFragment && Host.texts(t.page(activity)).any { it.endsWith("+86 $phone") } }
        val codePage = t.page(activity)
        // The failure message is the page's texts, so a miss shows what was shown instead.
        assertTrue(Host.texts(codePage).toString(), Host.texts(codePage).any { it.endsWith("+86 $phone") })
        return activity
    }

    /** The code page with the code the server sent, then the set-password screen. */
    private fun openSetPassword(phone: String): SetPassWordActivity {
        val codePage = t.page(openCodePage(phone))
        // The server keys the code by "+86" and the number; the assertion fails if none was sent.
        t.type(codePage, R.id.et_sms_code, t.server.lastCode("+86$phone")!!)
        t.clickButton(codePage)
        t.waitUntil { t.host.current() is SetPassWordActivity }
        return t.host.current() as SetPassWordActivity
    }

    /** Types [password] on the password page the log-in screen is back on and logs in. */
    private fun logInOnThePasswordPage(activity: LoginHomeActivity, password: String) {
        assertTrue(activity.getNavigator().getCurrentFragment() is PhonePwdLoginFragment)
        val page = t.page(activity)
        // Only the password is typed: the phone entered before the reset must still be on the
        // page.
        t.type(page, R.id.et_password, password)
        t.clickButton(page)
        t.waitUntil { activity.isFinishing }
        assertTrue(UserHelper.isLoggedIn())
    }

    @Test
    fun forgottenPasswordIsResetAndTheNewOneLogsInOnThePasswordPage() {
        t.account("13800000011", "Secret123")
        val screen = openSetPassword("13800000011")
        // The reset title shows the screen came from the reset path.
        assertEquals(screen.getString(R.string.reset_password_title), screen.binding.tvTitle.text.toString())
        screen.binding.etPassword.setText("NewSecret9")
        screen.binding.etConfirmPassword.setText("NewSecret9")
        screen.binding.btnConfirm.performClick()
        // Finishing the screen returns to the log-in screen below it in the host.
        t.waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals(screen.getString(R.string.success), ShadowToast.getTextOfLatestToast())

        // back on the same log-in screen, whose password page takes the new password
        logInOnThePasswordPage(t.host.current() as LoginHomeActivity, "NewSecret9")
    }

    @Test
    fun passwordPageLogsInAfterBackingOutOfTheCodePage() {
        t.account("13800000013", "Secret123")
        val activity = openCodePage("13800000013")
        // The top bar's back arrow leaves the code page for the password page under it.
        t.click(t.page(activity), R.id.qmui_topbar_item_left_back)
        // Nothing was reset, so the account's first password still logs in.
        logInOnThePasswordPage(activity, "Secret123")
    }

    @Test
    fun differingPasswordsShowTheMessageAndClearTheRepeat() {
        t.account("13800000012", "Secret123")
        val screen = openSetPassword("13800000012")
        screen.binding.etPassword.setText("NewSecret9")
        screen.binding.etConfirmPassword.setText("NewSecret8")
        screen.binding.btnConfirm.performClick()
        // No server wait here: the mismatch dialog is expected after one short run.
        t.run()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.password_confirm_fial), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        t.run()
        // Accepting the dialog must empty the repeat field and leave the screen open for another
        // try.
        assertEquals("", screen.binding.etConfirmPassword.text.toString())
        assertFalse(screen.isFinishing)
    }
}
