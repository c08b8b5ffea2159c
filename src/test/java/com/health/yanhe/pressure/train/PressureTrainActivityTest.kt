package com.health.yanhe.pressure.train

import android.view.View
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Stress training: start counts down 3 s, then the breathing timer counts the picked minutes + 1 down
 * while the circle breathes; when the breathing ends the session is uploaded and the screen offers another.
 * (The host plays the breathing's repeats faster than a device, so the session ends early here.)
 */
@RunWith(RobolectricTestRunner::class)
class PressureTrainActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    /** The view model's state store works off the main thread: wait for it, letting 100 ms pass a step. */
    private fun runUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done()) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun startCountsDownThenRunsTheBreathingTimer() {
        val token = support.signIn("t@b.c")
        val activity = Robolectric.buildActivity(PressureTrainActivity::class.java).setup().get()
        val views = activity.viewBinding
        runUntil { views.roundButton.text.isNotEmpty() }
        assertEquals(View.VISIBLE, views.numberPicker.visibility)

        views.roundButton.performClick()
        for (second in listOf("3", "2", "1")) runUntil { views.titleView.text.toString() == second }
        assertEquals("1", views.titleView.text.toString())
        assertEquals(View.GONE, views.numberPicker.visibility)

        runUntil { views.roundButton.visibility == View.VISIBLE }
        assertEquals("Training finished", views.titleView.text.toString())
        assertEquals("Train again", views.roundButton.text.toString())
        // The picker starts at 1: two minutes, shown as mm:ss and counted down by the second.
        val left = views.timeView.text.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
        assertTrue("$left", left in 60 until 120)

        val now = System.currentTimeMillis() / 1000
        fun uploaded() = support.post("yhe/health/day", """{"name":"breathing","startTime":${now - 3600},"endTime":${now + 3600}}""", token)
        fun sessions() = uploaded().getAsJsonObject("data").getAsJsonArray("list")
        runUntil { sessions().size() > 0 }
        assertEquals(1, sessions().size())
    }
}
