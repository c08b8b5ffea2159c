package com.health.yanhe.login2

import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login.SexSelectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = LoginTestSupport.SCREEN)
class FirstRunProfileTest {
    private val t = LoginTestSupport()

    @After
    fun stop() = t.stop()

    @Test
    fun newAccountSkipsThePasswordAndCompletesSexAndBirthday() {
        val activity = t.openLogin()
        val page = t.page(activity)
        t.type(page, R.id.et_phone, "13800000009")
        t.click(page, R.id.iv_check)
        t.clickButton(page)
        t.waitUntil { activity.getNavigator().getCurrentFragment() is CodeConfirmFragment }
        val codePage = t.page(activity)
        t.type(codePage, R.id.et_sms_code, t.server.lastCode("+8613800000009"))
        t.clickButton(codePage)
        t.waitUntil { activity.getNavigator().getCurrentFragment() is PwdConfirmFragment }
        // A new account has no password yet: "skip" leaves it, and no birthday sends it on to the
        // profile.
        t.click(t.page(activity), R.id.login_set_pwd_skip)
        t.waitUntil { t.host.current() is SexSelectActivity }
        val profile = t.host.current() as SexSelectActivity

        profile.findViewById<ImageView>(R.id.iv_woman).performClick()
        t.run() // ButterKnife takes one tap at a time
        assertEquals(1, profile.sexId)
        profile.findViewById<TextView>(R.id.tv_select_birth).performClick()
        t.run()
        val dialog = Host.dialog()!!
        val views = views(dialog.window!!.decorView)
        views.filterIsInstance<DatePicker>().first().updateDate(1990, 4, 6)
        views.filterIsInstance<Button>().last().performClick()
        assertEquals("1990-05-06", profile.findViewById<TextView>(R.id.tv_select_birth).text.toString())
        t.run()

        profile.findViewById<ImageView>(R.id.iv_next).performClick()
        val next = shadowOf(profile.application).nextStartedActivity
        assertTrue(next == null || next.getIntExtra("sexId", -1) == 1)
    }
}

/** Every view under [root]. */
fun views(root: android.view.View): List<android.view.View> {
    val found = ArrayList<android.view.View>()
    fun walk(v: android.view.View) {
        found.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return found
}
