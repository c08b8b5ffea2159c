package com.health.yanhe.login2

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.helper.AppNotifySetter
import app.net.WebSocketManager
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.health.yanhe.App
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stub.server.BackendServer

/** The backend stand-in, the host, a signed-in account and the log-in screen's views, for the tests. */
open class LoginTestSupport {
    companion object {
        /** A phone screen tall enough for every row of the log-in pages. */
        const val SCREEN = "w360dp-h1200dp"

        /** Every view with [id] under [root], in layout order. */
        fun all(root: View, id: Int): List<EditText> {
            val found = ArrayList<EditText>()
            fun walk(v: View) {
                if (v.id == id && v is EditText) found.add(v)
                if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
            }
            walk(root)
            return found
        }
    }

    val server: BackendServer = BackendServer.start(0, null)
    val host = Host()

    init {
        AppNotifySetter.put("debugUrl", server.baseUrl())
        app.net.ApiClient.instance = null // built for the last test's server otherwise
        UserHelper.refreshToken(App.context) // signed out, as a fresh install
        UserHelper.currentUser = null // with no profile read yet (an earlier test's would give its age and card order)
        UserHelper.currentVipView = null
        // ARouter keeps the context of its first init for the whole process; each test has a new app
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, App.instance)
    }

    /** Stops the server and undoes what the test set: the app's client, the server's address and the sign-in. */
    fun stop() {
        server.stop()
        app.net.ApiClient.instance = null
        AppNotifySetter.remove("debugUrl")
        UserHelper.refreshToken(App.context)
    }

    /** An account on the server: a phone (+86) or an email, with a password and a birthday. */
    fun account(phoneOrEmail: String, password: String) {
        val email = phoneOrEmail.contains("@")
        val who = if (email) mapOf("email" to phoneOrEmail) else mapOf("prefix" to "+86", "mobile" to phoneOrEmail)
        call("yhe/user/" + (if (email) "email/code" else "verify/sms"), who + ("type" to "1"))
        val code = server.lastCode(if (email) phoneOrEmail else "+86$phoneOrEmail")
        val token = call("yhe/user/" + (if (email) "email" else "phone") + "/code/valid", who + ("code" to code))
            .getAsJsonObject("data").get("token").asString
        call("yhe/user/password/change", mapOf("password" to password), token)
        call("yhe/user/complete/info", mapOf("birth" to "1990-01-01"), token)
    }

    fun call(path: String, body: Map<String, String>, token: String? = null): JsonObject =
        post(path, com.google.gson.Gson().toJson(body), token)

    fun post(path: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("token", token) }
            .build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Registers [email] by code on the server; returns its token and user id. */
    fun register(email: String): Pair<String, Long> {
        post("yhe/user/email/code", """{"email":"$email"}""")
        val code = server.lastCode(email)
        val user = post("yhe/user/email/code/valid", """{"email":"$email","code":"$code"}""").getAsJsonObject("data")
        return user.get("token").asString to user.get("userId").asLong
    }

    /** Registers [email] by code and signs the app in with it; returns the token. */
    fun signIn(email: String): String {
        val (token, userId) = register(email)
        UserHelper.saveToken(token)
        UserHelper.updateUserId(userId.toString())
        return token
    }

    /** Opens the log-in screen the way the app does ("/login/home"). */
    fun openLogin(): LoginHomeActivity {
        ARouter.getInstance().build("/login/home").navigation(App.instance)
        run()
        settle()
        return host.current() as LoginHomeActivity
    }

    fun run(ms: Long = 300) = host.run(Duration.ofMillis(ms))

    /** Lets the lists rebuild: Epoxy builds their rows on a thread of its own, then shows them. */
    fun settle() = repeat(10) {
        Thread.sleep(10)
        run(20)
    }

    /** Lets the app run (its requests go to the server on another thread) until [done], 10 s at most. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            run(20)
        }
        run()
    }

    /** The health socket anew on this test's server (one per process: an earlier test's may still point at its server); a sync's end uploads over it. */
    fun openSocket() {
        WebSocketManager.InstanceHolder.INSTANCE.close()
        WebSocketManager.InstanceHolder.INSTANCE.connect()
        waitUntil { WebSocketManager.InstanceHolder.INSTANCE.isConnected }
    }

    fun screen(): View = host.current()!!.window.decorView.findViewById(R.id.fl_container)

    /** The view of the shown log-in page (the navigator hides the pages below it). */
    fun page(activity: Activity): View =
        (activity as LoginHomeActivity).getNavigator().getCurrentFragment()!!.requireView()

    fun type(page: View, id: Int, text: String) {
        page.findViewById<EditText>(id).setText(text)
        settle()
    }

    fun click(page: View, id: Int) {
        page.findViewById<View>(id).performClick()
        settle()
    }

    /** Taps the page's main button (the row takes the tap where the button has no listener). */
    fun clickButton(page: View) {
        val button = page.findViewById<TextView>(R.id.tv_button)
        if (button.hasOnClickListeners()) button.performClick() else (button.parent as View).performClick()
        settle()
    }
}
