/*
 * Changes a signed-in account's password by the mailed-code path, then logs in on the server with
 * the new one to show it took. UserHelper.email is set by the test and cleared after it, because
 * signIn stores only the token and user id.
 */
package com.health.yanhe.mine

import android.content.Intent
import android.widget.EditText
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in password change: a code mailed to the account, then the new password twice. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val t = LoginTestSupport()

    @After
    fun stop() {
        // UserHelper is shared by every test in the process, and stop() does not clear the email.
        UserHelper.email = ""
        t.stop()
    }

    @Test
    fun theCodeByMailLetsTheAccountSetANewPassword() {
        t.signIn("pat@example.org")
        UserHelper.email = "pat@example.org"
        App.instance.startActivity(Intent(App.instance, ChangePwdActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        // The email row picks the mailed code.
        t.host.current()!!.findViewById<android.view.View>(R.id.cl_email).performClick()
        t.waitUntil { t.host.current() is ChangePwdVerifiActivity }

        val verify = t.host.current() as ChangePwdVerifiActivity
        // The verify screen shows the address set above.
        assertEquals("pat@example.org", verify.tvPhoneNum.text.toString())
        verify.etSmsCode.setText(t.server.lastCode("pat@example.org"))
        verify.ivNext.performClick()
        t.waitUntil { t.host.current() is SetChangePwdActivity }

        val set = t.host.current() as SetChangePwdActivity
        set.findViewById<EditText>(R.id.et_password).setText("Newpass123")
        set.findViewById<EditText>(R.id.et_confirm_password).setText("Newpass123")
        set.binding.btnSubmit.performClick()
        t.waitUntil { set.isFinishing }

        assertTrue(set.isFinishing)
        // This log-in sends "email" where BindAccountTest sends "userName".
        val login = t.call("yhe/user/login", mapOf("email" to "pat@example.org", "password" to "Newpass123"))
        assertEquals("1000", login.get("code").asString)
    }
}
