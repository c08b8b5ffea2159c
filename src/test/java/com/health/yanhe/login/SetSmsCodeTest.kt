/*
 * Resets a password by phone through SetSmsCodeActivity, opened with the extras the captcha
 * callback would give. The server is first asked for a code for the number. The screen shows the
 * prefix and number, takes the server's last code, and opens SetPassWordActivity. Confirming the
 * new password finishes the code screen, and the server accepts the new password at login.
 */
package com.health.yanhe.login

import android.content.Intent
import com.health.yanhe.App
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Finding the password by phone: the code screen the captcha opens, then the new password. */
@RunWith(RobolectricTestRunner::class)
class SetSmsCodeTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun theSmsCodeLeadsToANewPasswordThatLogsIn() {
        t.account("13800000007", "Oldpass123")
        // Has the server make a code for the number, so lastCode below can read it.
        t.call("yhe/user/verify/sms", mapOf("prefix" to "+86", "mobile" to "13800000007", "type" to "102"))
        // As PasswordCaptchaCallback opens it once the code is sent
        App.instance.startActivity(Intent(App.instance, SetSmsCodeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("registerType", "phoneFindPasswordCode").putExtra("area", "+86").putExtra("phoneNum", "13800000007"))
        // Lets the started activity come up before it is read.
        t.run()
        val screen = t.host.current() as SetSmsCodeActivity
        assertEquals("+86 13800000007", screen.tvPhoneNum.text.toString())
        // The server keys phone codes by prefix and number joined with no space.
        screen.etSmsCode.setText(t.server.lastCode("+8613800000007"))
        screen.ivNext.performClick()
        t.waitUntil { t.host.current() is SetPassWordActivity }

        val set = t.host.current() as SetPassWordActivity
        set.binding.etPassword.setText("Newpass123")
        set.binding.etConfirmPassword.setText("Newpass123")
        set.binding.btnConfirm.performClick()
        // Waits on the code screen, not the password screen, since the code screen's finishing is
        // what the test checks.
        t.waitUntil { screen.isFinishing }

        assertEquals(true, screen.isFinishing)
        // Logs in with prefix and mobile rather than userName, as phone accounts do.
        val login = t.call("yhe/user/login", mapOf("prefix" to "+86", "mobile" to "13800000007", "password" to "Newpass123"))
        assertEquals("1000", login.get("code").asString)
    }
}
