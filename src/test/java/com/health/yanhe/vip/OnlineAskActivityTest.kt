package com.health.yanhe.vip

import androidx.core.view.children
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.host.Host
import com.health.yanhe.login.webview.RequestBrilaVexExplorerActivity
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Online ask (/vip/ask_online): the ask services with what the user's VIP leaves of each. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class OnlineAskActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    private fun post(path: String, json: String, token: String? = null) = support.post(path, json, token)

    private fun signIn() = support.signIn("o@b.c")

    private fun open(done: (OnlineAskActivity) -> Boolean): OnlineAskActivity = support.open("/vip/ask_online", done)

    @Test
    fun goldVipShowsWhatIsLeftOfEachService() {
        val token = signIn()
        redeem(token, 2)
        val activity = open { Host.texts(it.viewBinding.recyclerView).contains("剩余3次，共3次") }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.containsAll(listOf("图文咨询", "电话咨询", "视频咨询", "剩余6次，共6次", "剩余1次，共1次", "去使用")))
        assertEquals("在线咨询", activity.viewBinding.topBar.titleView!!.text.toString())
    }

    /**
     * The consultation page (/web/askwebview) loads the address the server signs for the page of its type:
     * Consultation history's (opened with no request code: back only returns to the list), then a service
     * row's, opened for request 10001: back hands 10001 to the ask screen, which reloads what is left.
     */
    @Test
    fun eachPageLoadsItsSignedAddressAndAServiceReturns10001() {
        val token = signIn()
        redeem(token, 1)
        ARouter.getInstance().build("/vip/ask_online").withInt("vip_level", 1).navigation(RuntimeEnvironment.getApplication())
        support.waitUntil { (support.host.current() as? OnlineAskActivity)?.let { Host.texts(it.viewBinding.recyclerView).contains("剩余3次，共3次") } == true }
        val activity = support.host.current() as OnlineAskActivity
        activity.viewBinding.clAskHistory.performClick()
        leaveSignedPage(token, "consult/history")
        assertTrue(support.host.current() is OnlineAskActivity)
        activity.viewBinding.recyclerView.children.first { Host.texts(it).contains("剩余3次，共3次") }.performClick()
        // the member renews as gold while the text consultation is open: only a reload shows its uses
        redeem(token, 2)
        val page = leaveSignedPage(token, "consult/text")
        assertEquals(10001, shadowOf(page).resultCode)
        support.waitUntil { Host.texts(activity.viewBinding.recyclerView).contains("剩余6次，共6次") }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), support.host.current() == activity && texts.contains("剩余6次，共6次"))
    }

    private fun redeem(token: String, vip: Int) {
        val code = post("yhe/user/vip/preallocate?id=$vip", "{}", token).getAsJsonObject("data").get("code").asString
        post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
    }

    /** The open consultation page has loaded the address the server signs for [page] for this user; leaves it by back and returns it. */
    private fun leaveSignedPage(token: String, page: String): RequestBrilaVexExplorerActivity {
        support.waitUntil { (support.host.current() as? RequestBrilaVexExplorerActivity)?.webView?.url != null }
        val signed = post("yhe/user/getWedoctorSign", """{"uri":"$page"}""", token).getAsJsonObject("data").get("url").asString
        val opened = support.host.current() as RequestBrilaVexExplorerActivity
        assertEquals(signed, opened.webView!!.url)
        opened.onBackPressed()
        support.run()
        return opened
    }

    @Test
    fun signedOutTheServicesShowUnused() {
        UserHelper.saveToken("")
        val activity = open { Host.texts(it.viewBinding.recyclerView).contains("视频咨询") }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains("剩余0次，共0次"))
        assertEquals(3, texts.count { it == "已使用" })
    }
}
