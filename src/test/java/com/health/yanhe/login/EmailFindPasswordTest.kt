package com.health.yanhe.login

import android.content.Intent
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class EmailFindPasswordTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** The email screen as the log-in popup's "forgot password" opens it (ClickDispatcher case 27). */
    private fun open(): EmailRegisterActivity {
        App.instance.startActivity(Intent(App.instance, EmailRegisterActivity::class.java)
            .putExtra("emailRegisterType", "emailFindPassword").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        return t.host.current() as EmailRegisterActivity
    }

    @Test
    fun mailedCodeLeadsToANewPasswordThatLogsIn() {
        t.account("find@mail.example", "Secret123")
        val screen = open()
        screen.binding.etEmail.setText("find@mail.example")
        screen.binding.btnGetCode.performClick()
        t.waitUntil { !screen.binding.btnGetCode.isEnabled }
        screen.binding.etCode.setText(t.server.lastCode("find@mail.example"))
        screen.binding.btnRegister.performClick()
        t.waitUntil { t.host.current() is SetPassWordActivity }
        val set = t.host.current() as SetPassWordActivity
        assertEquals(set.getString(R.string.reset_password_title), set.binding.tvTitle.text.toString())
        set.binding.etPassword.setText("NewSecret9")
        set.binding.etConfirmPassword.setText("NewSecret9")
        set.binding.btnConfirm.performClick()
        t.waitUntil { set.isFinishing }
        assertEquals(set.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertEquals("1000", t.call("yhe/user/login", mapOf("userName" to "find@mail.example", "password" to "NewSecret9")).get("code").asString)
    }

    @Test
    fun wrongCodeShowsTheServersMessageAndStays() {
        t.account("find2@mail.example", "Secret123")
        val screen = open()
        screen.binding.etEmail.setText("find2@mail.example")
        screen.binding.btnGetCode.performClick()
        t.waitUntil { !screen.binding.btnGetCode.isEnabled }
        screen.binding.etCode.setText("000000".takeIf { it != t.server.lastCode("find2@mail.example") } ?: "111111")
        screen.binding.btnRegister.performClick()
        t.waitUntil { ShadowToast.getTextOfLatestToast() == "wrong code" }
        assertEquals("wrong code", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }
}
