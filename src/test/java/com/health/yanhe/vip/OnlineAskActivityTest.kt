package com.health.yanhe.vip

import app.helper.AppNotifySetter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.BackendServer
import java.time.Duration

/** Online ask (/vip/ask_online): the ask services with what the user's VIP leaves of each. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class OnlineAskActivityTest {
    private lateinit var server: BackendServer
    private val host = Host()

    @Before
    fun startServer() {
        server = BackendServer.start(0, null)
        AppNotifySetter.put("debugUrl", server.baseUrl())
        app.net.ApiClient.instance = null // built for another test's server otherwise
    }

    @After
    fun stopServer() {
        server.stop()
        app.net.ApiClient.instance = null
    }

    private fun post(path: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("token", token) }
            .build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun signIn(): String {
        post("yhe/user/email/code", """{"email":"o@b.c"}""")
        val code = server.lastCode("o@b.c")
        val user = post("yhe/user/email/code/valid", """{"email":"o@b.c","code":"$code"}""").getAsJsonObject("data")
        UserHelper.saveToken(user.get("token").asString)
        UserHelper.updateUserId(user.get("userId").asString)
        return user.get("token").asString
    }

    private fun open(done: (OnlineAskActivity) -> Boolean): OnlineAskActivity {
        ARouter.getInstance().build("/vip/ask_online").navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val activity = host.current() as OnlineAskActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done(activity)) {
            Thread.sleep(50)
            host.run(Duration.ofMillis(50))
        }
        return activity
    }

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

    @Test
    fun signedOutTheServicesShowUnused() {
        UserHelper.saveToken("")
        val activity = open { Host.texts(it.viewBinding.recyclerView).contains("视频咨询") }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains("剩余0次，共0次"))
        assertEquals(3, texts.count { it == "已使用" })
    }
}
