/*
 * Both tests sign in on the test server and reach the report start screen: the first through the
 * main screen's mine tab and its cl_report card, the second by its route. The first test generates
 * two reports and expects both dated today, next to the FA0761 and FA0762 strings. The second
 * signs in a member and loads that member's profile into UserHelper. It then expects the
 * cl_bottom_btn tap to show the FA0837 and FA0838 strings.
 */
package com.health.yanhe.report

import android.view.View
import com.health.yanhe.MainActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import java.text.SimpleDateFormat
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The mine tab's report card opens the report start screen (/report/report_start) with the user's reports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HealthReportStartActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun mineTabReportCardListsTheReports() {
        val token = support.signIn("start@b.c")
        // There are two generations, so the list must end up with two dated rows.
        support.post("yhe/health/generate/report", "{}", token)
        support.post("yhe/health/generate/report", "{}", token)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.bottomNavigationView!!.selectedItemId = R.id.item_mine
        // Lets the tab switch settle before the current fragment's view is looked up.
        support.run()
        main.currentFragment!!.requireView().findViewById<View>(R.id.cl_report).performClick()
        support.host.run(Duration.ofMillis(200))
        val start = support.host.current() as HealthReportStartActivity
        val list = start.findViewById<View>(R.id.recycler_view)
        // Rows are counted by a "-" in their text, which the dated rows carry as "-day", so
        // waiting for a count of 2 waits for both reports.
        support.waitUntil { Host.texts(list).count { it.contains("-") } == 2 }
        val day = SimpleDateFormat("yyyy/MM/dd").format(System.currentTimeMillis())
        val texts = Host.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf(start.getString(R.string.FA0761), start.getString(R.string.FA0762))))
        assertTrue(texts.toString(), texts.count { it.endsWith("-$day") } == 2)
    }

    /** A member with no reading in the last 7 days gets the report check's explanation (DialogX's custom dialog). */
    @Test
    fun noReadingIn7DaysShowsTheExplanation() {
        val token = support.signInMember("none@b.c")
        val user = com.google.gson.Gson().fromJson(support.post("yhe/user/info", "{}", token).getAsJsonObject("data").get("user"),
            com.health.yanhe.module.bean.UserBean.User::class.java)
        val start = support.open<HealthReportStartActivity>("/report/report_start") { true }
        com.health.yanhe.user.UserHelper.updateUser(user)
        // Waits until the profile just set has reached the app's user LiveData with hasVip true,
        // and only then taps the button.
        support.waitUntil { com.health.yanhe.App.instance.userLive.value?.currentVipView?.hasVip == true }
        start.findViewById<View>(R.id.cl_bottom_btn).performClick()
        support.waitUntil { Host.texts(start.window.decorView).contains(start.getString(R.string.FA0838)) }
        assertTrue(Host.texts(start.window.decorView).containsAll(listOf(start.getString(R.string.FA0837), start.getString(R.string.FA0838))))
    }
}
