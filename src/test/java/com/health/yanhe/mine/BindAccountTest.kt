/*
 * Signs an account in through the server, opens each bind or change screen from the application
 * context, and follows the app from screen to screen until its tip screen shows. Each step's code
 * is read from the server's last code for the new email or phone, and two tests then check the
 * result on the server: the new password logs in, and the profile holds the new number.
 */
package com.health.yanhe.mine

import android.content.Intent
import app.net.ApiClient
import com.google.gson.Gson
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.bean.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Binding an email or a phone to the signed-in account: the code sent to it, then the next step. */
@RunWith(RobolectricTestRunner::class)
class BindAccountTest {
    private val t = LoginTestSupport()

    /**
     * Stops the server, clears the app's address and client and signs out after each test.
     */
    @After
    fun stop() = t.stop()

    @Test
    fun theMailedCodeLeadsToAPasswordAndTheBoundTip() {
        t.signIn("first@example.org")
        // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; run() then lets the
        // screen come up as the host's current one.
        App.instance.startActivity(Intent(App.instance, BindEmailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        t.run()
        val bind = t.host.current() as BindEmailActivity
        bind.etEmail.setText("second@example.org")
        // Next sends a code to the new address before the code screen opens.
        bind.ivNext.performClick()
        t.waitUntil { t.host.current() is BindNewAccountCodeActivity }

        val code = t.host.current() as BindNewAccountCodeActivity
        // An email is shown as typed, whereas a phone is shown with its "+86 " prefix.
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
        // The log-in uses the first address with the new password, so the password was set on the
        // signed-in account.
        val login = t.call("yhe/user/login", mapOf("userName" to "first@example.org", "password" to "Newpass123"))
        assertEquals("1000", login.get("code").asString)
    }

    @Test
    fun theSmsCodeBindsThePhoneAndShowsTheBoundTip() {
        t.signIn("third@example.org")
        App.instance.startActivity(Intent(App.instance, BindNewPhoneNum::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("changeOrbind", "bind"))
        t.run()
        val phone = t.host.current() as BindNewPhoneNum
        phone.etPhone.setText("13800000008")
        phone.ivNext.performClick()
        // The next step waits on the dialog shown by the tap; its btn_pos lets the flow go on to
        // the code screen.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_pos).performClick()
        t.waitUntil { t.host.current() is BindNewAccountCodeActivity }

        val code = t.host.current() as BindNewAccountCodeActivity
        assertEquals("+86 13800000008", code.tvPhoneNum.text.toString())
        code.etSmsCode.setText(t.server.lastCode("+8613800000008"))
        code.ivNext.performClick()
        t.waitUntil { t.host.current() is BindPhoneTipActivity }

        assertEquals(BindPhoneTipActivity::class.java, t.host.current()!!.javaClass)
        // The code screen is finished, not left under the tip screen.
        assertTrue(code.isFinishing)
    }

    @Test
    fun theChangedPhoneNumberIsTheAccountsAfterItsCode() {
        t.signIn("fourth@example.org")
        // The number passed in phoneNum is not on the server account, which was made by email; the
        // check below reads the new one back.
        App.instance.startActivity(Intent(App.instance, ChangePhoneActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("phoneNum", "13800000009"))
        t.run()
        // This button leads to the same BindNewPhoneNum screen the bind test used.
        t.host.current()!!.findViewById<android.view.View>(R.id.btn_change_phonenum).performClick()
        t.run()
        val phone = t.host.current() as BindNewPhoneNum
        phone.etPhone.setText("13800000010")
        phone.ivNext.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btn_pos).performClick()
        t.waitUntil { t.host.current() is BindNewAccountCodeActivity }

        val code = t.host.current() as BindNewAccountCodeActivity
        code.etSmsCode.setText(t.server.lastCode("+8613800000010"))
        code.ivNext.performClick()
        t.waitUntil { t.host.current() is ChangePhoneTipActivity }

        // Reads the profile through the app's own ApiClient, so the server's stored number is
        // checked, not the screen.
        val user = Gson().fromJson(ApiClient.getApi().getUserInfo().blockingFirst().data, UserBean::class.java).user
        assertEquals("13800000010", user.mobile)
    }

    @Test
    fun aNewEmailTakesItsCodeAndAPasswordThenTheChangedTip() {
        t.signIn("old@example.org")
        App.instance.startActivity(Intent(App.instance, ChangeEmailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("email", "old@example.org"))
        t.run()
        t.host.current()!!.findViewById<android.view.View>(R.id.btn_change_email).performClick()
        t.run()
        val bind = t.host.current() as BindNewEmailActivity
        bind.etEmail.setText("new@example.org")
        bind.ivNext.performClick()
        t.waitUntil { t.host.current() is NewEmailCodeActivity }

        // Change email goes through NewEmailCodeActivity instead of the bind code screen, then the
        // same password screen.
        val code = t.host.current() as NewEmailCodeActivity
        code.etSmsCode.setText(t.server.lastCode("new@example.org"))
        code.ivNext.performClick()
        t.waitUntil { t.host.current() is SetPwdActivity }

        val set = t.host.current() as SetPwdActivity
        set.binding.etPassword.setText("Newpass123")
        set.binding.etConfirmPassword.setText("Newpass123")
        set.binding.btnSubmit.performClick()
        t.waitUntil { t.host.current() is ChangeEmailTipActivity }

        assertEquals(ChangeEmailTipActivity::class.java, t.host.current()!!.javaClass)
    }
}
