package com.health.yanhe.third

import androidx.appcompat.app.AppCompatActivity
import app.helper.AppNotifySetter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.user.UserHelper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stub.server.BackendServer

/** The main screen's services tab: its entries and the membership card the server's data decides. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ThirdFragment1Test {
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(0, null)
        AppNotifySetter.put("debugUrl", server.baseUrl())
        app.net.ApiClient.instance = null
        app.net.ApiClient.getApi() // as the app's start (splash) builds it
    }

    @After
    fun stopServer() {
        server.stop()
        app.net.ApiClient.instance = null
        UserHelper.saveToken("")
    }

    private fun post(path: String, json: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(server.baseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("token", token) }
            .build()
        OkHttpClient().newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun signIn(): String {
        post("yhe/user/email/code", """{"email":"t@b.c"}""")
        val code = server.lastCode("t@b.c")
        val user = post("yhe/user/email/code/valid", """{"email":"t@b.c","code":"$code"}""").getAsJsonObject("data")
        UserHelper.saveToken(user.get("token").asString)
        UserHelper.updateUserId(user.get("userId").asString)
        return user.get("token").asString
    }

    /** Runs the main looper until [done] holds (10 s at most). */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done()) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Shows the tab in an activity and lets it load until its texts include [expected]. */
    private fun showTab(expected: String): ThirdFragment1 {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ThirdFragment1()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        runUntil { Host.texts(fragment.requireView()).contains(expected) }
        return fragment
    }

    private fun tabTexts(expected: String): List<String> = Host.texts(showTab(expected).requireView())

    @Test
    fun freeGoldCardFromTheServerIsOfferedOnTheTab() {
        val token = signIn()
        post("yhe/user/vip/preallocate?id=2", "{}", token)
        val texts = tabTexts("黄金VIP会员")
        assertTrue(texts.toString(), texts.containsAll(listOf("黄金VIP会员", "立即领取", "数字医疗服务，健康好管家", "健康评估")))
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.third_bp_manager)))
    }

    @Test
    fun bpManagementEntryOpensTheMeasuringPlanWithTodaysReadings() {
        val token = signIn()
        post("yhe/bpTask/save", """{"wakeup":"08:00","sleep":"23:00","notify":0,"monday":1,"tuesday":1,
            "wednesday":1,"thursday":1,"friday":1,"saturday":1,"sunday":1}""", token)
        val wakeReading = java.time.LocalDate.now().atTime(7, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
        post("yhe/health/upload", """{"name":"bloodPressure","value":[{"dayTimestamp":$wakeReading,"highPressure":120,"lowPressure":80}]}""", token)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val fragment = showTab(app.getString(R.string.third_bp_manager))
        fragment.requireView().findViewById<android.view.View>(R.id.cl_manger).performClick()
        val intent = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).nextStartedActivity
        assertTrue(intent.component!!.className, intent.component!!.className == BpMangerActivity1::class.java.name)

        val screen = Robolectric.buildActivity(BpMangerActivity1::class.java, intent).setup().get()
        val done = app.getString(R.string.bp_manger_wake, app.getString(R.string.bp_manger_finish))
        runUntil { Host.texts(screen.viewBinding.recyclerView).contains(done) }
        val texts = Host.texts(screen.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains(done))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.bp_manger_sleep, app.getString(R.string.bp_manger_unfinish))))
    }

    @Test
    fun withoutFreeCardsTheCardOffersMembership() {
        signIn()
        val texts = tabTexts("健康会员")
        assertTrue(texts.toString(), texts.containsAll(listOf("健康会员", "开通会员专享健康服务权益")))
    }
}
