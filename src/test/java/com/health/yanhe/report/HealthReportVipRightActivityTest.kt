package com.health.yanhe.report

import android.view.View
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A user without a membership who taps "generate a report" gets the report membership's rights (/vip/report_right). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HealthReportVipRightActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun nonMemberGetsTheReportRights() {
        val token = support.signIn("right@b.c")
        // the profile the app has loaded (a member's profile from an earlier test stays in the shared holder)
        UserHelper.updateUser(Gson().fromJson(support.post("yhe/user/info", "{}", token).getAsJsonObject("data").get("user"), UserBean.User::class.java))
        support.run()
        val start = support.open<HealthReportStartActivity>("/report/report_start") { true }
        start.findViewById<View>(R.id.cl_bottom_btn).performClick()
        support.waitUntil { support.host.current() is HealthReportVipRightActivity }
        val right = support.host.current() as HealthReportVipRightActivity
        support.waitUntil { Host.texts(right.viewBinding.recyclerView).isNotEmpty() }
        val texts = Host.texts(right.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains("01 " + right.getString(R.string.FA0810)))
        assertTrue(texts.toString(), texts.contains("03 " + right.getString(R.string.FA0814)))
    }
}
