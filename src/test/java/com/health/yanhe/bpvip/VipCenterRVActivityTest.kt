/*
 * Opens the VIP center through ARouter in a Robolectric Host. The first test checks that its
 * report row leads to the VIP services screen, locked for a non-member, and it needs no server.
 * The second test checks that the header follows the membership the server reports before and
 * after a code is redeemed. It starts its own VipTestSupport and stops it in finally.
 */
package com.health.yanhe.bpvip

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

/** The VIP center (/bpvip/home): its report row opens the VIP services, which ask a non-member to become one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class VipCenterRVActivityTest {
    private val host = Host()

    /**
     * Waits up to 10 s of real time. Each round sleeps 20 ms and moves the host's clock on by 20
     * ms. On timeout it returns without failing, so the next cast or assertion carries the
     * failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !condition()) {
            Thread.sleep(20)
            host.run(Duration.ofMillis(20))
        }
    }

    @Test
    fun reportRowOpensTheServicesLockedForANonMember() {
        ARouter.getInstance().build("/bpvip/home").navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val center = host.current() as VipCenterRVActivity
        waitFor { center.findViewById<View>(R.id.layout_plan) != null }
        // A second of app time passes before the tap so the screen does not drop it as too soon
        // after an earlier one.
        host.run(Duration.ofSeconds(1))
        center.findViewById<View>(R.id.layout_plan).performClick()
        waitFor { host.current() is VipDetailActivity }
        val detail = host.current() as VipDetailActivity
        assertEquals(detail.getString(R.string.FA1005), detail.viewBinding.tvTitle.text.toString())
        assertFalse(detail.viewBinding.ivReport.visibility == View.VISIBLE)
        // Reads select from the detail view model's state through Mavericks withState.
        assertEquals(0, detail.viewModel.let { com.airbnb.mvrx.withState(it) { s -> s.select } })
    }

    /** The header reads the membership the server holds: a non-member, then a member once a code the server issued is redeemed. */
    @Test
    fun headerShowsTheMembershipTheServerHolds() {
        val support = com.health.yanhe.vip.VipTestSupport()
        try {
            val token = support.signIn("center@example.org")
            // If tv_vip is missing, ?.text is null and toString() gives "null", so no header text
            // matches while the view is absent.
            fun header(center: VipCenterRVActivity) = center.findViewById<android.widget.TextView>(R.id.tv_vip)?.text.toString()
            val notMember = RuntimeEnvironment.getApplication().getString(R.string.bpvip_center_not_member)
            val member = RuntimeEnvironment.getApplication().getString(R.string.bpvip_center_member)
            var center = support.open<VipCenterRVActivity>("/bpvip/home") { header(it) == notMember }
            assertEquals(notMember, header(center))
            // Each screen is finished before the next one opens, so the second read comes from a
            // fresh screen after the redeem.
            center.finish()

            val code = support.post("yhe/user/vip/preallocate", """{"id":1}""", token).getAsJsonObject("data").get("code").asString
            support.post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
            center = support.open("/bpvip/home") { header(it) == member }
            assertEquals(member, header(center))
            center.finish()
        } finally {
            support.stop()
        }
    }
}
