package com.health.yanhe

import android.os.Looper
import app.helper.AppNotifySetter
import app.net.ApiClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.health.yanhe.device.HomeDeviceFragment
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.MineFrag1
import com.health.yanhe.home2.HomeHealthFragment2
import com.health.yanhe.host.Host
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.module.request.CheckEmailCodeRequest
import com.health.yanhe.module.request.EmailRequest
import com.health.yanhe.router.ActivityRouter
import com.health.yanhe.third.ThirdFragment1
import com.health.yanhe.user.UserHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.server.BackendServer
import java.time.Duration

/** The main screen: reached from the start, its four tabs, and the unread dot from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-w400dp-h900dp")
class MainActivityTest {
    private lateinit var server: BackendServer
    private val host = Host()

    @Before
    fun start() {
        server = BackendServer.start(0, null)
        AppNotifySetter.put("debugUrl", server.baseUrl())
        // Cleared after the URL change so that the next client is built afresh rather than reused
        // from an earlier test.
        ApiClient.instance = null
        UserHelper.refreshToken(App.context)
    }

    /**
     * Reverses every piece of process-wide state the tests touch: the server, the cached client,
     * the debug URL, the token, and the static flags on SplashActivity and ActivityRouter.
     */
    @After
    fun stop() {
        server.stop()
        ApiClient.instance = null
        AppNotifySetter.put("debugUrl", "")
        UserHelper.refreshToken(App.context)
        SplashActivity.splashCount = 0
        SplashActivity.privacyDialogShown = false
        ActivityRouter.appReady = false
        ActivityRouter.mainReady = false
        ActivityRouter.enabled = true
    }

    /**
     * Polls done every 20 ms for up to five seconds. It sleeps in real time for the network
     * threads and advances the paused main looper by the same 20 ms. On timeout it returns quietly
     * and leaves the following assert to fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /** Agree, let the splash count down: the app opens the main screen on its health tab. */
    @Test
    fun startOpensTheMainScreenWithItsFourTabs() {
        host.launch()
        // The agreement dialog is clicked only after the splash has fetched its agreement count
        // from the server.
        waitUntil { SplashActivity.splashCount > 0 }
        Host.dialog()!!.findViewById<android.view.View>(R.id.btn_agree).performClick()
        // Six seconds covers the splash countdown that starts after agreeing, so by then the
        // current activity is the main screen.
        host.run(Duration.ofSeconds(6))
        val main = host.current() as MainActivity
        val menu = main.bottomNavigationView!!.menu
        assertEquals(
            listOf(R.string.main_tab_health, R.string.main_tab_services, R.string.main_tab_device, R.string.main_tab_mine)
                .map { main.getString(it) },
            (0 until menu.size()).map { menu.getItem(it).title.toString() }
        )
        assertTrue(main.currentFragment is HomeHealthFragment2)
        assertTrue(main.currentFragment!!.isVisible)
        assertNotNull(main.findViewById(R.id.fab))
    }

    /** Each tab shows its own fragment and hides the one before. */
    @Test
    fun eachTabOpensItsFragment() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = listOf(
            R.id.item_see to ThirdFragment1::class.java,
            R.id.item_device to HomeDeviceFragment::class.java,
            R.id.item_mine to MineFrag1::class.java,
            R.id.item_health to HomeHealthFragment2::class.java
        )
        for ((item, fragment) in tabs) {
            val before = main.currentFragment!!
            main.bottomNavigationView!!.selectedItemId = item
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(fragment.isInstance(main.currentFragment))
            assertTrue(main.currentFragment!!.isVisible)
            // Either the same tab was reselected, or the previous fragment stays added but hidden.
            assertTrue(before === main.currentFragment || before.isHidden)
        }
    }

    private fun call(path: String, body: Map<String, String>): com.google.gson.JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType()))
            .header("token", UserHelper.token).build()
        OkHttpClient().newCall(request).execute().use {
            return JsonParser.parseString(it.body!!.string()).asJsonObject
        }
    }

    /** A reply to the user's feedback puts a dot on the mine tab; once read, the dot goes. */
    @Test
    fun unreadFeedbackReplyMarksTheMineTab() {
        val api = ApiClient.getApi()
        api.sendEmailCode(EmailRequest().apply { email = "main@test.io"; type = "205" }).blockingFirst()
        val checked = api.validateEmailCode(CheckEmailCodeRequest().apply {
            email = "main@test.io"; code = server.lastCode("main@test.io"); type = "205"
        }).blockingFirst()
        val user = Gson().fromJson(checked.data, UserBean::class.java)
        UserHelper.saveToken(user.token)
        UserHelper.updateUserId(user.user.userId)
        val feedback = call("yhe/feedback", mapOf("content" to "the watch lost its link")).getAsJsonObject("data")
        server.replyToFeedback(user.user.userId.toLong(), feedback.get("id").asLong, "try pairing again")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = main.bottomNavigationView!!
        waitUntil { navigation.getBadge(R.id.item_mine)?.isVisible == true }
        assertTrue(navigation.getBadge(R.id.item_mine)!!.isVisible)

        // Fetching the feedback list is expected to mark the reply read. checkMsgCount then asks
        // the server again, so the badge can disappear.
        call("yhe/myFeedbacks", mapOf("page" to "1"))
        main.checkMsgCount()
        waitUntil { navigation.getBadge(R.id.item_mine) == null }
        assertNull(navigation.getBadge(R.id.item_mine))
    }
}
