package com.health.yanhe.vip

import android.app.Activity
import app.helper.AppNotifySetter
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import stub.server.BackendServer
import java.time.Duration

/** The backend stand-in, the host and a signed-in account, for the VIP screens' tests. */
class VipTestSupport {
    val server: BackendServer = BackendServer.start(0, null)
    val host = Host()

    init {
        AppNotifySetter.put("debugUrl", server.baseUrl())
        app.net.ApiClient.instance = null // built for another test's server otherwise
    }

    fun stop() {
        server.stop()
        app.net.ApiClient.instance = null
    }

    fun post(path: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("token", token) }
            .build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Registers [email] by code and signs the app in with it; returns the token. */
    fun signIn(email: String): String {
        post("yhe/user/email/code", """{"email":"$email"}""")
        val code = server.lastCode(email)
        val user = post("yhe/user/email/code/valid", """{"email":"$email","code":"$code"}""").getAsJsonObject("data")
        UserHelper.saveToken(user.get("token").asString)
        UserHelper.updateUserId(user.get("userId").asString)
        return user.get("token").asString
    }

    /** Opens [path] and runs the app until [done] holds for its screen (10 s at most). */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> open(path: String, done: (A) -> Boolean): A {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication())
        host.run(Duration.ofMillis(100))
        val activity = host.current() as A
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done(activity)) {
            Thread.sleep(50)
            host.run(Duration.ofMillis(50))
        }
        return activity
    }
}
