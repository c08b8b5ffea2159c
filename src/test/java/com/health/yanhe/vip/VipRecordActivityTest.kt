/*
 * Tests the VIP record screen, opened by route for a freshly signed-in account. One test first
 * preallocates a code for plan 2 and redeems it, then expects the list to show the gold record
 * line and a line carrying that code. The other redeems nothing and expects the state layout's
 * empty view in place of the list.
 */
package com.health.yanhe.vip

import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** VIP records (/vip/history): the VIP periods the server keeps for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VipRecordActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    private fun post(path: String, json: String, token: String? = null) = support.post(path, json, token)

    private fun signIn() = support.signIn("v@b.c")

    private fun open(done: (VipRecordActivity) -> Boolean): VipRecordActivity = support.open("/vip/history", done)

    @Test
    fun redeemedVipIsListedWithItsCode() {
        val token = signIn()
        // The server hands back a code for plan id 2, and redeem then consumes it for this token;
        // the assertions below expect plan 2 to be listed as gold.
        val code = post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        // Waits for any text in the list, since the record arrives from the server after the
        // screen opens.
        val activity = open { Host.texts(it.viewBinding.recyclerView).isNotEmpty() }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.vip_record_gold)))
        // The record line is the vip_record_code string formatted with the exact code redeemed
        // above.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.vip_record_code, code)))
        assertEquals("开通记录", activity.viewBinding.topBar.titleView!!.text.toString())
    }

    @Test
    fun withoutRecordsTheEmptyStateShows() {
        signIn()
        // The wait ends once the state layout has an empty view at all; its visibility and the
        // list's are checked after.
        val activity = open { it.viewBinding.stateLayout.emptyLayout != null }
        assertEquals(View.VISIBLE, activity.viewBinding.stateLayout.emptyLayout!!.visibility)
        assertEquals(View.GONE, activity.viewBinding.recyclerView.visibility)
    }
}
