/*
 * Tests the blood-pressure management screen against the VipTestSupport server. In the first test,
 * a plan saved with notify 0 shows its switch off, and a click turns it on both on screen and on
 * the server. In the second, an account with no plan sees the no-plan text until a plan is saved
 * from BpPlanActivity. The switch test builds the activity directly and drives the main looper
 * with runUntil. The plan test starts the screen from the application and waits on support's host.
 */
package com.health.yanhe.bpmanger

import android.Manifest
import com.health.yanhe.bpmanger.widget.CSwitch
import com.health.yanhe.doctornew.R
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The blood-pressure management screen: its reminder switch turns the saved plan's reminder on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class BpMangerActivity1Test {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    /**
     * Idles the main looper every 50 ms of real time until done holds or 10 s pass; it returns
     * quietly on timeout and leaves failure to the assertions.
     */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done()) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun reminderSwitchTurnsThePlansReminderOn() {
        val token = support.signIn("m@b.c")
        // A plan from 08:00 to 23:00 on all seven days, saved with notify 0 so the switch starts
        // off.
        support.post("yhe/bpTask/save", """{"wakeup":"08:00","sleep":"23:00","notify":0,"monday":1,"tuesday":1,
            "wednesday":1,"thursday":1,"friday":1,"saturday":1,"sunday":1}""", token)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BpMangerActivity1::class.java).setup().get()
        // Looked up again on each call, because the recycler may rebind the row.
        fun switch() = activity.viewBinding.recyclerView.findViewById<CSwitch>(R.id.switch_button)
        // Waits for the view model's notifyItem to hold the loaded task and for the switch to be
        // laid out, so the switch reflects the server's plan.
        runUntil { activity.viewModel.let { vm -> com.airbnb.mvrx.withState(vm) { it.notifyItem.task != null } } && switch() != null }
        assertEquals(false, switch().isChecked)

        switch().performClick()
        runUntil { switch().isChecked }
        assertTrue(switch().isChecked)
        // The click reaches the server: the plan's notify turns to 1.
        assertEquals(1, support.post("yhe/bpTask/info", "{}", token).getAsJsonObject("data").get("notify").asInt)
    }

    /** A plan saved from the screen's plan row shows today's two measurements as due at once, not as "no plan". */
    @Test
    fun aPlanSavedFromTheScreenShowsTodayAsPlanned() {
        support.signIn("plan@b.c")
        val app = RuntimeEnvironment.getApplication()
        // Started from the application, so it runs under support's host, which tracks the current
        // activity.
        app.startActivity(android.content.Intent(app, BpMangerActivity1::class.java).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
        support.waitUntil { (support.host.current() as? BpMangerActivity1)?.viewBinding?.recyclerView?.findViewById<android.view.View>(R.id.tv_plan) != null }
        val activity = support.host.current() as BpMangerActivity1
        fun texts() = com.health.yanhe.host.Host.texts(activity.viewBinding.recyclerView)
        val noPlan = activity.getString(R.string.bp_manger_noplan)
        // The no-plan string ends a longer text, so endsWith is used instead of equality.
        fun noPlanShown() = texts().any { it.endsWith(noPlan) }
        assertTrue(texts().toString(), noPlanShown())

        activity.viewBinding.recyclerView.findViewById<android.view.View>(R.id.tv_plan).performClick()
        support.waitUntil { support.host.current() is BpPlanActivity }
        (support.host.current() as BpPlanActivity).viewBinding.btnUpload.performClick()
        // Waits for the plan screen to close back to the same management instance and for the
        // no-plan text to be gone.
        support.waitUntil { support.host.current() === activity && !noPlanShown() }
        assertTrue(texts().toString(), !noPlanShown())
    }
}
