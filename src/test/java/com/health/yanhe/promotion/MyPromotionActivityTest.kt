package com.health.yanhe.promotion

import android.view.View
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.vip.VipTestSupport
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** My promotions (/PROMOTION/mylist): the list the server keeps for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class MyPromotionActivityTest {
    private val t = VipTestSupport()
    private val host = t.host

    @After
    fun stopServer() = t.stop()

    private fun post(path: String, json: String, token: String? = null) = t.post(path, json, token)

    private fun signIn() = t.signIn("a@b.c")

    /** Opens the screen by its route and runs the main looper until [done] holds (the list loads off it). */
    private fun open(done: (MyPromotionActivity) -> Boolean): MyPromotionActivity = t.open("/PROMOTION/mylist", done)

    @Test
    fun joinedPromotionIsListedWithItsCountdown() {
        val token = signIn()
        post("yhe/promotion/get", """{"id":"1"}""", token)
        val activity = open { Host.texts(it.viewBinding.recyclerView).isNotEmpty() }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains("Measure daily"))
        // et is 0 (no end time kept), so the countdown stands at zero
        assertTrue(texts.toString(), texts.any { it.startsWith("0") && it.endsWith(activity.getString(R.string.FA0978)) })
        assertEquals(activity.getString(R.string.FA0972), activity.viewBinding.titleBar.titleView!!.text.toString())
    }

    @Test
    fun withoutPromotionsTheEmptyStateShows() {
        signIn()
        val activity = open { it.viewBinding.stateLayout.emptyLayout != null }
        assertEquals(View.GONE, activity.viewBinding.stateLayout.findViewById<View>(R.id.refresh_layout).visibility)
        assertEquals(View.VISIBLE, activity.viewBinding.stateLayout.emptyLayout!!.visibility)
    }

    /**
     * Signed out, the server refuses the list and the screen shows the error state; its retry
     * button loads the list again (here after signing in).
     */
    @Test
    fun refusedListShowsTheErrorStateAndRetryReloads() {
        UserHelper.saveToken("")
        val activity = open { it.viewBinding.stateLayout.errorLayout != null }
        // loadData's showLoading runs onRefresh, which loads once more: let that second refusal land too
        val settled = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < settled) {
            Thread.sleep(50)
            host.run(Duration.ofMillis(50))
        }
        val state = activity.viewBinding.stateLayout
        assertEquals(View.VISIBLE, state.errorLayout!!.visibility)
        assertEquals(View.GONE, state.findViewById<View>(R.id.refresh_layout).visibility)

        post("yhe/promotion/get", """{"id":"1"}""", signIn())
        state.errorLayout!!.findViewById<View>(R.id.btn_retry).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && Host.texts(activity.viewBinding.recyclerView).isEmpty()) {
            Thread.sleep(50)
            host.run(Duration.ofMillis(50))
        }
        assertTrue(Host.texts(activity.viewBinding.recyclerView).contains("Measure daily"))
        assertEquals(View.GONE, state.errorLayout!!.visibility)
    }
}
