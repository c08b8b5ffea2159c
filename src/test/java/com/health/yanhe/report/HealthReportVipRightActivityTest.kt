package com.health.yanhe.report

import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import java.time.Duration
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
        support.signIn("right@b.c")
        val start = support.open<HealthReportStartActivity>("/report/report_start") { true }
        start.findViewById<View>(R.id.cl_bottom_btn).performClick()
        support.host.run(Duration.ofMillis(200))
        val right = support.host.current() as HealthReportVipRightActivity
        support.waitUntil { Host.texts(right.viewBinding.recyclerView).isNotEmpty() }
        val texts = Host.texts(right.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains("01 " + right.getString(R.string.FA0810)))
        assertTrue(texts.toString(), texts.contains("03 " + right.getString(R.string.FA0814)))
    }
}
