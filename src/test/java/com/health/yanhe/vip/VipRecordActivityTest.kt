package com.health.yanhe.vip

import android.view.View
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
import stub.server.BackendServer
import java.time.Duration

/** VIP records (/vip/history): the VIP periods the server keeps for the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VipRecordActivityTest {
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
        post("yhe/user/email/code", """{"email":"v@b.c"}""")
        val code = server.lastCode("v@b.c")
        val user = post("yhe/user/email/code/valid", """{"email":"v@b.c","code":"$code"}""").getAsJsonObject("data")
        UserHelper.saveToken(user.get("token").asString)
        UserHelper.updateUserId(user.get("userId").asString)
        return user.get("token").asString
    }

    private fun open(done: (VipRecordActivity) -> Boolean): VipRecordActivity {
        ARouter.getInstance().build("/vip/history").navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val activity = host.current() as VipRecordActivity
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done(activity)) {
            Thread.sleep(50)
            host.run(Duration.ofMillis(50))
        }
        return activity
    }

    @Test
    fun redeemedVipIsListedWithItsCode() {
        val token = signIn()
        val code = post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        post("yhe/user/vip/redeem", """{"code":"$code"}""", token)
        val activity = open { Host.texts(it.viewBinding.recyclerView).isNotEmpty() }
        val texts = Host.texts(activity.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.vip_record_gold)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.vip_record_code, code)))
        assertEquals("开通记录", activity.viewBinding.topBar.titleView!!.text.toString())
    }

    @Test
    fun withoutRecordsTheEmptyStateShows() {
        signIn()
        val activity = open { it.viewBinding.stateLayout.emptyLayout != null }
        assertEquals(View.VISIBLE, activity.viewBinding.stateLayout.emptyLayout!!.visibility)
        assertEquals(View.GONE, activity.viewBinding.recyclerView.visibility)
    }
}
