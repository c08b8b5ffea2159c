/*
 * Signs in a fresh account, loads its profile into UserHelper, opens the report-rights screen by
 * route and presses its confirm button to reach the VIP order screen. It waits for the first
 * plan's price, checks both plans the server offers, then presses pay and waits for the payment
 * screen's status. The payment screen stays open and reports the order unpaid. The server's
 * current-VIP data has no hasVip field, so nothing was bought.
 */
package com.health.yanhe.vip

import android.view.View
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.report.HealthReportVipRightActivity
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Duration

/** "Join" on the report rights opens the VIP purchase (/vip/buy): the server's plans, an order placed, shown unpaid; the account stays a non-member. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class VipOrderActivityTest {
    private val support = VipTestSupport()

    @After
    fun stop() = support.stop()

    @Test
    fun joinListsThePlansAndAnOrderStaysUnpaid() {
        val token = support.signIn("order@example.org")
        // The server's user info is stored locally, so the screens opened next act for this same
        // account.
        UserHelper.updateUser(Gson().fromJson(support.post("yhe/user/info", "{}", token).getAsJsonObject("data").get("user"), UserBean.User::class.java))
        support.run()
        // The done check is always true, so the screen is taken as soon as it is current; the host
        // then runs for a second so its content can load.
        val rights = support.open<HealthReportVipRightActivity>("/vip/report_right") { true }
        support.host.run(Duration.ofSeconds(1))
        rights.viewBinding.btnConfirm.performClick()
        // The order screen counts as ready once its price field shows the first plan's "¥199.00",
        // compared as text.
        support.waitUntil { (support.host.current() as? VipOrderActivity)?.viewBinding?.tvPrice?.text?.toString() == "¥199.00" }
        val order = support.host.current() as VipOrderActivity
        support.settle()
        val cards = Host.texts(order.viewBinding.rvVipCards)
        // Each plan card's price and open-now label read as one text, so both plans, 199.00 and
        // 399.00, must appear.
        assertTrue(cards.toString(), cards.contains("¥199.00立即开通") && cards.contains("¥399.00立即开通"))
        assertEquals("¥199.00", order.viewBinding.tvPrice.text.toString())

        support.host.run(Duration.ofSeconds(1))
        order.viewBinding.clPayBtn.performClick()
        support.waitUntil { (support.host.current() as? PayVipActivity)?.viewBinding?.tvStatus?.text?.isNotEmpty() == true }
        val pay = support.host.current() as PayVipActivity
        // The order id reaches the payment screen as the vip_order_id extra, read with 0 as the
        // default, and is formatted into the unpaid status string.
        val orderId = pay.intent.getIntExtra("vip_order_id", 0)
        assertEquals(pay.getString(R.string.vip_pay_unpaid, orderId), pay.viewBinding.tvStatus.text.toString())
        assertFalse(pay.isFinishing)
        // No payment was made, so the current-VIP data must lack the hasVip key.
        assertFalse(support.post("yhe/user/vip/current", "{}", token).getAsJsonObject("data").has("hasVip"))
    }
}
