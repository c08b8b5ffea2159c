/*
 * These tests cover the services tab with a VipTestSupport server. Each test signs in and puts
 * server state in place by posting to it: a preallocated card, a blood-pressure plan and reading,
 * or nothing. It then hosts ThirdFragment1 in a bare activity and runs the looper until an
 * expected text appears. Clicks on the tab's entries are followed to the started intent or to the
 * Host's current activity. stopServer ends the server after each test.
 */
package com.health.yanhe.third

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import com.health.yanhe.bpmanger.BpMangerActivity1
import com.health.yanhe.bpvip.VipCodeRVActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login.webview.RequestBrilaVexExplorerActivity
import com.health.yanhe.vip.OnlineAskActivity
import com.health.yanhe.vip.VipOrderActivity
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/** The main screen's services tab: its entries and the membership card the server's data decides. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class ThirdFragment1Test {
    private val t = VipTestSupport()

    @Before
    fun startServer() {
        app.net.ApiClient.getApi() // as the app's start (splash) builds it
    }

    @After
    fun stopServer() = t.stop()

    /**
     * Returns the server's JSON response, from which a test can read fields such as data.code.
     */
    private fun post(path: String, json: String, token: String? = null) = t.post(path, json, token)

    private fun signIn() = t.signIn("t@b.c")

    /** Runs the main looper until [done] holds (10 s at most). */
    private fun runUntil(done: () -> Boolean) {
        // The wait gives up silently at the deadline; the assertions that follow then report what
        // the page actually shows.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done()) {
            // The sleep gives network threads time to post results that idleMainLooper can then
            // run.
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    /** Shows the tab in an activity and lets it load until its texts include [expected]. */
    private fun showTab(expected: String): ThirdFragment1 {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ThirdFragment1()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waiting on a text from the server's answer makes sure the tab has loaded before the
        // caller reads it.
        runUntil { Host.texts(fragment.requireView()).contains(expected) }
        return fragment
    }

    private fun tabTexts(expected: String): List<String> = Host.texts(showTab(expected).requireView())

    @Test
    fun freeGoldCardFromTheServerIsOfferedOnTheTab() {
        val token = signIn()
        // Preallocating card id 2 gives the signed-in user the free card that the tab is expected
        // to offer.
        post("yhe/user/vip/preallocate?id=2", "{}", token)
        val texts = tabTexts("黄金VIP会员")
        assertTrue(texts.toString(), texts.containsAll(listOf("黄金VIP会员", "立即领取", "数字医疗服务，健康好管家", "健康评估")))
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.third_bp_manager)))
    }

    @Test
    fun bpManagementEntryOpensTheMeasuringPlanWithTodaysReadings() {
        val token = signIn()
        // Saves a plan with wakeup at 08:00 and sleep at 23:00 on all seven days.
        post("yhe/bpTask/save", """{"wakeup":"08:00","sleep":"23:00","notify":0,"monday":1,"tuesday":1,
            "wednesday":1,"thursday":1,"friday":1,"saturday":1,"sunday":1}""", token)
        // Today at 07:00 local time, in epoch seconds, the unit the upload takes.
        val wakeReading = java.time.LocalDate.now().atTime(7, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()
        // With this reading the wake measurement is expected finished, while the sleep one stays
        // unfinished.
        post("yhe/health/upload", """{"name":"bloodPressure","value":[{"dayTimestamp":$wakeReading,"highPressure":120,"lowPressure":80}]}""", token)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val fragment = showTab(app.getString(R.string.third_bp_manager))
        fragment.requireView().findViewById<android.view.View>(R.id.cl_manger).performClick()
        // The intent the click started, as Robolectric recorded it for the tab's activity; the
        // plan screen is built from it.
        val intent = org.robolectric.Shadows.shadowOf(fragment.requireActivity()).nextStartedActivity
        assertTrue(intent.component!!.className, intent.component!!.className == BpMangerActivity1::class.java.name)

        val screen = Robolectric.buildActivity(BpMangerActivity1::class.java, intent).setup().get()
        // The wake label is formatted with the finished word, exactly as the screen builds its
        // text.
        val done = app.getString(R.string.bp_manger_wake, app.getString(R.string.bp_manger_finish))
        runUntil { Host.texts(screen.viewBinding.recyclerView).contains(done) }
        val texts = Host.texts(screen.viewBinding.recyclerView)
        assertTrue(texts.toString(), texts.contains(done))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.bp_manger_sleep, app.getString(R.string.bp_manger_unfinish))))
    }

    @Test
    fun withoutFreeCardsTheCardOffersMembership() {
        // No card is preallocated, so the tab falls back to the plain membership card.
        signIn()
        val texts = tabTexts("健康会员")
        assertTrue(texts.toString(), texts.containsAll(listOf("健康会员", "开通会员专享健康服务权益")))
    }

    /** Shows the tab until its card reads [card], opens Ask a doctor and taps the service whose uses read [uses]; the screen that opens. */
    private fun askDoctor(card: String, uses: String): Activity? {
        // The wait in showTab gives up silently, so the card is asserted here before anything is
        // clicked.
        val tab = showTab(card).requireView()
        assertTrue(Host.texts(tab).toString(), Host.texts(tab).contains(card))
        tab.findViewById<View>(R.id.cl_online).performClick()
        // Waits until Ask a doctor is on top and one of its rows shows the expected uses text.
        t.waitUntil { (t.host.current() as? OnlineAskActivity)?.let { Host.texts(it.viewBinding.recyclerView).contains(uses) } == true }
        (t.host.current() as OnlineAskActivity).viewBinding.recyclerView.children.first { Host.texts(it).contains(uses) }.performClick()
        // The tap on the service opens another screen; waiting until Ask a doctor is no longer
        // current gives the result to return.
        t.waitUntil { t.host.current() !is OnlineAskActivity }
        return t.host.current()
    }

    /** A gold VIP code redeemed on the code screen: the tab shows the gold member's card and a service with uses left opens the consultation page. */
    @Test
    fun aMemberAsksADoctorWithTheUsesLeft() {
        val token = signIn()
        // The preallocate response carries the card's redeem code in data.code.
        val code = post("yhe/user/vip/preallocate?id=2", "{}", token).getAsJsonObject("data").get("code").asString
        // Opens the code screen by its route and waits until its add button exists.
        val screen = t.open<VipCodeRVActivity>("/bpvip/code") { it.findViewById<View>(R.id.btn_add) != null }
        screen.findViewById<EditText>(R.id.et_code).setText(code)
        t.host.run(Duration.ofSeconds(1))
        screen.findViewById<View>(R.id.btn_add).performClick()
        // Redeeming the code finishes the code screen, so the test waits for that before it opens
        // the tab.
        t.waitUntil { screen.isFinishing }
        // After redeeming, the card is expected to offer renewal, and the service to show six of
        // six uses left.
        val opened = askDoctor("立即续费", "剩余6次，共6次")
        assertTrue(opened.toString(), opened is RequestBrilaVexExplorerActivity)
    }

    @Test
    fun aNonMemberIsSentToBuy() {
        signIn()
        // With no membership the service shows zero of zero uses, and the tap is expected to open
        // the order screen.
        val opened = askDoctor("开通会员专享健康服务权益", "剩余0次，共0次")
        assertTrue(opened.toString(), opened is VipOrderActivity)
    }
}
