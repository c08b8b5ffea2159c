/*
 * Signs in, has the server issue a VIP code and redeems it, then opens the buy-history route and
 * expects the order to be listed with today's date and the code.
 */
package com.health.yanhe.bpvip

import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date

/** The BP VIP records (/bpvip/buy_history, the Mine tab's VIP records row): the orders the server keeps for the account. */
@RunWith(RobolectricTestRunner::class)
class VipBpRecordActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun redeemedVipIsListedWithItsDayAndCode() {
        val token = support.signIn("bpvip@b.c")
        val code = support.post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        support.post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        // The screen counts as open once its list holds more than two texts, since all three
        // expected texts come from the server's records.
        val activity = support.open<VipBpRecordActivity>("/bpvip/buy_history") { Host.texts(it.viewBinding.recyclerView).size > 2 }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        // The date and the code share one text: today's date in yyyy.MM.dd from the device clock,
        // a space, then the code.
        assertTrue(texts.toString(), texts.containsAll(listOf("Gold VIP", SimpleDateFormat("yyyy.MM.dd").format(Date()) + " " + code, "Not a VIP member")))
    }
}
