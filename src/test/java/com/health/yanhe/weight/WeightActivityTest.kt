/*
 * Exercises the weight screen three ways against the test server: reached from the health tab's
 * weight card, opened by route to check BMI from a profile height, and through its share menu.
 * Accounts are signed in through the shared VIP test support. Waits poll the host in short steps
 * until a view shows the expected text or ten seconds pass. Teardown stops the server and clears
 * the weight store holder so no weighing carries into the next test.
 */
package com.health.yanhe.weight

import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.home2.HomeHealthFragment2
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import store.WeightStoreHolder
import java.time.Duration

/**
 * The health tab's weight card opens the weight screen (/weight/home): the account's newest weighing
 * with its BMI from the profile's height; "Record" saves a weighing, which becomes the newest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class WeightActivityTest {
    private val support = VipTestSupport()

    @After
    fun tearDown() {
        support.stop()
        WeightStoreHolder.store.clear()
    }

    /**
     * Polls every 20 ms and runs the host 20 ms per round. After 10 seconds it returns quietly,
     * unlike the support's open, and leaves the asserts that follow to fail.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done()) {
            Thread.sleep(20)
            support.host.run(Duration.ofMillis(20))
        }
    }

    @Test
    fun weightCardShowsTheNewestWeighingAndRecordAddsOne() {
        val token = support.signIn("scale2@example.org")
        support.post("yhe/user/complete/info", """{"nheight":"180","nweight":"81","weightTs":1700000000}""", token)
        // The second weighing, 79.5 at the later time, becomes the newest; the height of 180 from
        // the first call stays in the profile.
        support.post("yhe/user/complete/info", """{"nweight":"79.5","weightTs":1700600000}""", token)
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The health fragment is hosted in a plain FragmentActivity and committed at once, so its
        // cards can be searched in the window.
        tab.get().supportFragmentManager.beginTransaction().add(android.R.id.content, HomeHealthFragment2()).commitNow()
        var card: View? = null
        waitFor {
            val views = ArrayList<View>()
            // Finds every view showing "Weight", and the next line keeps only the one with the
            // card title id.
            tab.get().window.decorView.findViewsWithText(views, "Weight", View.FIND_VIEWS_WITH_TEXT)
            card = views.firstOrNull { it.id == R.id.tv_card_title }
            card != null
        }
        // The title needs no click listener of its own: the loop climbs parent by parent to the
        // first view that has one and clicks that.
        while (!card!!.hasOnClickListeners()) card = card!!.parent as View
        card!!.performClick()

        var screen: WeightActivity? = null
        waitFor { screen = support.host.current() as? WeightActivity; screen?.viewBinding?.weightContent?.weightValueText?.text.toString() == "79.5" }
        val content = screen!!.viewBinding.weightContent
        assertEquals("79.5", content.weightValueText.text.toString())
        // 79.5 / (1.80 × 1.80) = 79.5 / 3.24 ≈ 24.54, shown as 24.5.
        assertEquals("BMI 24.5", content.bmiValueText.text.toString())

        // "Record" opens the ruler sheet; its sure button saves the ruler's 50 kg.
        content.bottomNav.selectTab(0)
        Host.dialog()!!.findViewById<Button>(R.id.btn_sure).performClick()
        waitFor { content.weightValueText.text.toString() == "50.0" }
        assertEquals("50.0", content.weightValueText.text.toString())
        // Two weighings from setup plus the one just recorded give three entries in the server's
        // full list.
        assertEquals(3, support.post("yhe/user/weight/all", "{}", token).getAsJsonObject("data").getAsJsonArray("list").size())
        screen!!.finish()
        tab.pause().stop().destroy()
    }

    /** The profile page saves the height as "height": the weight screen's BMI reads it too. */
    @Test
    fun bmiReadsTheHeightTheProfilePageSaved() {
        val token = support.signIn("scale3@example.org")
        // Only the plain height key is set here, as a number, while the other tests use nheight.
        support.post("yhe/user/complete/info", """{"height":170.0}""", token)
        support.post("yhe/user/complete/info", """{"nweight":"72.3","weightTs":1700000000}""", token)
        // Asks for the profile again; the wait below holds until UserHelper.height reads 170
        // before the screen opens.
        com.health.yanhe.user.UserHelper.requestUserInfo(null) {}
        waitFor { com.health.yanhe.user.UserHelper.height == 170f }
        val screen = support.open<WeightActivity>("/weight/home") { it.viewBinding.weightContent.weightValueText.text.toString() == "72.3" }
        // 72.3 / (1.70 × 1.70) = 72.3 / 2.89 ≈ 25.02, shown as 25.0.
        assertEquals("BMI 25.0", screen.viewBinding.weightContent.bmiValueText.text.toString())
        screen.finish()
    }

    /** Share (the top bar's menu) shows the page in a sheet of share targets; no client app is here, and the screen says so. */
    @Test
    fun shareOffersItsTargetsAndSaysTheAppIsMissing() {
        val token = support.signIn("scale4@example.org")
        support.post("yhe/user/complete/info", """{"nweight":"72.3","weightTs":1700000000}""", token)
        val screen = support.open<WeightActivity>("/weight/home") { it.viewBinding.weightContent.weightValueText.text.toString() == "72.3" }
        // The top bar's more button opens a popup, and the first entry of Robolectric's latest
        // popup window opens the share sheet.
        screen.findViewById<View>(R.id.calendar_right_more).performClick()
        shadowOf(screen.application).latestPopupWindow.contentView.findViewById<View>(R.id.cl_first).performClick()
        waitFor { Host.dialog() != null }
        val sheet = Host.dialog()!!.window!!.decorView
        // The sheet's texts in order: four share targets, then Cancel.
        assertEquals(listOf("WeChat", "Moments", "Favorites", "Email", "Cancel"), Host.texts(sheet))
        ArrayList<View>().also { sheet.findViewsWithText(it, "WeChat", View.FIND_VIEWS_WITH_TEXT) }.first().performClick()
        support.host.run(Duration.ofMillis(200))
        // With no client app installed, tapping WeChat ends in a toast with the FA0643 string.
        assertEquals(screen.getString(R.string.FA0643), ShadowToast.getTextOfLatestToast())
        screen.finish()
    }
}
