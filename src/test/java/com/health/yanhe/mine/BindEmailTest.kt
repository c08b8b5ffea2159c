package com.health.yanhe.mine

import android.content.Intent
import com.health.yanhe.App
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Binding an email to the signed-in account: the mailed code, then a password for the account. */
@RunWith(RobolectricTestRunner::class)
class BindEmailTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun theMailedCodeLeadsToAPasswordAndTheBoundTip() {
        t.signIn("first@example.org")
        App.instance.startActivity(Intent(App.instance, BindEmailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        val bind = t.host.current() as BindEmailActivity
        bind.etEmail.setText("second@example.org")
        bind.ivNext.performClick()
        t.waitUntil { t.host.current() is BindNewAccountCodeActivity }

        val code = t.host.current() as BindNewAccountCodeActivity
        assertEquals("second@example.org", code.tvPhoneNum.text.toString())
        code.etSmsCode.setText(t.server.lastCode("second@example.org"))
        code.ivNext.performClick()
        t.waitUntil { t.host.current() is SetPwdActivity }

        val set = t.host.current() as SetPwdActivity
        set.binding.etPassword.setText("Newpass123")
        set.binding.etConfirmPassword.setText("Newpass123")
        set.binding.btnSubmit.performClick()
        t.waitUntil { t.host.current() is BindEmailTipActivity }

        assertEquals(BindEmailTipActivity::class.java, t.host.current()!!.javaClass)
        val login = t.call("yhe/user/login", mapOf("userName" to "first@example.org", "password" to "Newpass123"))
        assertEquals("1000", login.get("code").asString)
    }
}
