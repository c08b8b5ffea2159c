package com.health.yanhe.mine

import android.content.Intent
import com.health.yanhe.App
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Binding an email or a phone to the signed-in account: the code sent to it, then the next step. */
@RunWith(RobolectricTestRunner::class)
class BindAccountTest {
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

    @Test
    fun theSmsCodeBindsThePhoneAndShowsTheBoundTip() {
        t.signIn("third@example.org")
        t.call("yhe/user/verify/sms", mapOf("prefix" to "+86", "mobile" to "13800000008", "type" to "101"))
        // As PhoneSmsCodeObserver opens it once the code is sent
        App.instance.startActivity(Intent(App.instance, BindNewAccountCodeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("type", "phone").putExtra("changeOrbind", "bind").putExtra("area", "+86").putExtra("phoneNum", "13800000008"))
        t.run()
        val code = t.host.current() as BindNewAccountCodeActivity
        assertEquals("+86 13800000008", code.tvPhoneNum.text.toString())
        code.etSmsCode.setText(t.server.lastCode("+8613800000008"))
        code.ivNext.performClick()
        t.waitUntil { t.host.current() is BindPhoneTipActivity }

        assertEquals(BindPhoneTipActivity::class.java, t.host.current()!!.javaClass)
        assertTrue(code.isFinishing)
    }
}
