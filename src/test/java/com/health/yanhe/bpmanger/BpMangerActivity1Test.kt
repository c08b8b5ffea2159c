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
        support.post("yhe/bpTask/save", """{"wakeup":"08:00","sleep":"23:00","notify":0,"monday":1,"tuesday":1,
            "wednesday":1,"thursday":1,"friday":1,"saturday":1,"sunday":1}""", token)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BpMangerActivity1::class.java).setup().get()
        fun switch() = activity.viewBinding.recyclerView.findViewById<CSwitch>(R.id.switch_button)
        runUntil { activity.viewModel.let { vm -> com.airbnb.mvrx.withState(vm) { it.notifyItem.task != null } } && switch() != null }
        assertEquals(false, switch().isChecked)

        switch().performClick()
        runUntil { switch().isChecked }
        assertTrue(switch().isChecked)
        assertEquals(1, support.post("yhe/bpTask/info", "{}", token).getAsJsonObject("data").get("notify").asInt)
    }
}
