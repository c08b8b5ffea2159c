package com.health.yanhe.vip

import com.health.yanhe.host.Host
import com.health.yanhe.login.webview.RequestBrilaVexExplorerActivity
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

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
        val code = post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        val activity = open { Host.texts(it.viewBinding.recyclerView).contains("剩余3次，共3次") }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.containsAll(listOf("图文咨询", "电话咨询", "视频咨询", "剩余6次，共6次", "剩余1次，共1次", "去使用")))
        assertEquals("在线咨询", activity.viewBinding.topBar.titleView!!.text.toString())
    }

    /** "Consultation history" opens the consultation page (/web/askwebview) the server signed for the user; back returns to the list. */
    @Test
    fun historyLoadsItsSignedPage() {
        signIn()
        val activity = open { Host.texts(it.viewBinding.recyclerView).contains("视频咨询") }
        activity.viewBinding.clAskHistory.performClick()
        support.waitUntil { (support.host.current() as? RequestBrilaVexExplorerActivity)?.webView?.url != null }
        val url = (support.host.current() as RequestBrilaVexExplorerActivity).webView!!.url
        assertTrue(url, url.startsWith(support.server.baseUrl() + "files/wedoctor/"))
        assertTrue(URL(url).readText().contains("consult/history of user ${UserHelper.userId}"))
        support.host.current()!!.onBackPressed()
        support.run()
        assertTrue(support.host.current() is OnlineAskActivity)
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
