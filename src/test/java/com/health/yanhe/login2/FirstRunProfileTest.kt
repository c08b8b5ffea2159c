/*
 * Covers the profile steps after a first login. A new phone account skips the password and lands
 * on sex selection. A woman and a birthday are picked, then the height ruler is dragged. The
 * values end up on the current user and on the server. A guest's promotion target passes on
 * through the skip, and a signed-out profile save is refused with a toast. The views helper at the
 * end lists a view tree depth-first so dialog widgets can be found by type.
 */
package com.health.yanhe.login2

import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.TextView
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import android.view.MotionEvent
import com.health.yanhe.App
import com.health.yanhe.login.SetHeightWeightActivity
import com.health.yanhe.login.SexSelectActivity
import com.health.yanhe.user.UserHelper
import com.health.yanhe.views.RulerView
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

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
        // The phone code is read under prefix and number joined.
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
        // Tapping the woman picture sets sexId to 1.
        assertEquals(1, profile.sexId)
        profile.findViewById<TextView>(R.id.tv_select_birth).performClick()
        t.run()
        val dialog = Host.dialog()!!
        val views = views(dialog.window!!.decorView)
        // DatePicker months count from 0, so 4 is May, giving "1990-05-06" below.
        views.filterIsInstance<DatePicker>().first().updateDate(1990, 4, 6)
        // The last button in the dialog's tree is the one pressed to confirm.
        views.filterIsInstance<Button>().last().performClick()
        assertEquals("1990-05-06", profile.findViewById<TextView>(R.id.tv_select_birth).text.toString())
        t.run()

        profile.findViewById<ImageView>(R.id.iv_next).performClick()
        t.waitUntil { t.host.current() is SetHeightWeightActivity }
        val sizes = t.host.current() as SetHeightWeightActivity
        assertEquals("170.0", sizes.findViewById<TextView>(R.id.tv_height).text.toString())
        // Dragging the ruler left by ten ticks raises the height by 1.0 cm.
        val ruler = sizes.findViewById<RulerView>(R.id.rulerView_heith)
        // One ruler tick is 8 dp in pixels at this screen's density.
        val tick = ruler.resources.displayMetrics.density * 8
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 200f, MotionEvent.ACTION_MOVE to 200f - 10 * tick,
                MotionEvent.ACTION_UP to 200f - 10 * tick)) {
            // Down at x 200, then a move and an up 10 ticks to the left; since 170.0 becomes
            // 171.0, each tick is 0.1 cm.
            ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
        }
        assertEquals("171.0", sizes.findViewById<TextView>(R.id.tv_height).text.toString())

        sizes.findViewById<ImageView>(R.id.iv_next).performClick()
        t.waitUntil { sizes.isFinishing }
        assertEquals("171.0", UserHelper.currentUser!!.height)
        // The weight was not touched, so 60.0 is the screen's starting value.
        assertEquals("60.0", UserHelper.currentUser!!.weight)
        // kept as the profile editor keeps it: epoch milliseconds
        assertEquals(java.time.LocalDate.of(1990, 5, 6), java.time.Instant.ofEpochMilli(UserHelper.currentUser!!.birth.toLong())
            .atZone(java.time.ZoneId.systemDefault()).toLocalDate())
        // Gender "1" is the sexId set by the woman tap.
        assertEquals("1", UserHelper.currentUser!!.gender)
        // The server kept them too: the profile it answers now carries the height.
        assertTrue(t.call("yhe/user/info", emptyMap(), UserHelper.token).toString().contains("171.0"))
        assertTrue(profile.isFinishing)
        // Sends the signed-in state through refreshToken at the end of the test.
        UserHelper.refreshToken(App.context)
    }

    /** A guest who tapped a promotion logs in as a new account: "skip" hands the promotion on to the profile. */
    @Test
    fun skipHandsTheGuestsPromotionOn() {
        // The guest's promotion reaches login as the h5_target_router extra.
        ARouter.getInstance().build("/login/home").withString("h5_target_router", "DAILY7|page").navigation(App.instance)
        t.run()
        t.settle()
        val activity = t.host.current() as LoginHomeActivity
        t.type(t.page(activity), R.id.et_phone, "13800000010")
        t.click(t.page(activity), R.id.iv_check)
        t.clickButton(t.page(activity))
        t.waitUntil { activity.getNavigator().getCurrentFragment() is CodeConfirmFragment }
        t.type(t.page(activity), R.id.et_sms_code, t.server.lastCode("+8613800000010"))
        t.clickButton(t.page(activity))
        t.waitUntil { activity.getNavigator().getCurrentFragment() is PwdConfirmFragment }
        t.click(t.page(activity), R.id.login_set_pwd_skip)
        t.waitUntil { t.host.current() is SexSelectActivity }
        // The same string arrives unchanged on the profile screen after the skip.
        assertEquals("DAILY7|page", (t.host.current() as SexSelectActivity).h5TargetRouter)
        UserHelper.refreshToken(App.context)
    }

    @Test
    fun aRefusedProfileShowsTheServersMessageAndStays() {
        // Signed out: the server refuses the profile, so nothing is kept and the screen stays.
        ARouter.getInstance().build("/Splash/height_weight").withInt("sexId", 0).navigation(App.instance)
        t.run()
        val sizes = t.host.current() as SetHeightWeightActivity
        sizes.findViewById<ImageView>(R.id.iv_next).performClick()
        t.waitUntil { ShadowToast.getLatestToast() != null }
        // Any non-empty toast counts, since the server's refusal text is not fixed here.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertTrue(!sizes.isFinishing)
    }
}

/** Every view under [root]. */
fun views(root: android.view.View): List<android.view.View> {
    // Parents come before their children, in child order.
    val found = ArrayList<android.view.View>()
    fun walk(v: android.view.View) {
        found.add(v)
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return found
}
