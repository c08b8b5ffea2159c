package com.health.yanhe.mine

import android.view.View
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Leaving the account from the settings: log out, or close the account. */
@RunWith(RobolectricTestRunner::class)
class MineSettingActivityTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    /** Log-out shows while signed in; confirmed, it ends the session here and on the server. */
    @Test
    fun logOutEndsTheSession() {
        val token = t.signIn("out@example.org")
        val screen = Robolectric.buildActivity(MineSettingActivity::class.java).setup().get()
        val button = screen.findViewById<View>(R.id.btn_login_out)
        t.waitUntil { button.visibility == View.VISIBLE }
        button.performClick()
        Host.dialog()!!.findViewById<View>(R.id.btn_pos).performClick()
        t.waitUntil { screen.isFinishing }
        assertFalse(UserHelper.isLoggedIn())
        t.run()
        assertEquals("-1", App.get().userLive.value!!.userId)
        assertEquals("401", t.call("yhe/user/info", emptyMap(), token).get("code").asString)
    }

    /** Closing the account (after its confirmation) signs out, and the server no longer signs it in. */
    @Test
    fun closingTheAccountRemovesIt() {
        t.account("gone@example.org", "secret12")
        t.signIn("gone@example.org")
        val screen = Robolectric.buildActivity(AccountSettingActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.second_item).performClick()
        Host.dialog()!!.findViewById<View>(R.id.btn_neg).performClick()
        t.waitUntil { screen.isFinishing }
        assertFalse(UserHelper.isLoggedIn())
        val login = t.call("yhe/user/login", mapOf("userName" to "gone@example.org", "password" to "secret12"))
        assertEquals("1006", login.get("code").asString)
    }
}
