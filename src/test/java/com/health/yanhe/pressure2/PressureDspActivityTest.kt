/*
 * Opens each explanation screen by its ARouter route and polls its RecyclerView until the last
 * expected range label appears. Each test then checks that every range and its level word are
 * present. open() finishes the screen after collecting the texts, so the texts it returns are the
 * ones gathered before closing. The tall qualifier gives the list room to lay out all of its rows.
 */
package com.health.yanhe.pressure2

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.host.Host
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.time.Duration

/** The stress and breathing explanations (/pressure/dsp, /breath/dsp, the screens' "About" entries): each range with its level. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1400dp")
class PressureDspActivityTest {
    /**
     * The one host these tests use to read the current screen and advance its looper.
     */
    private val host = Host()

    private fun open(path: String, last: String): List<String> {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication())
        // Gives the navigation 100 ms of looper time so host.current() returns the new screen.
        host.run(Duration.ofMillis(100))
        // The cast only holds for screens built on RVBaseActivity; another screen type throws
        // ClassCastException here.
        val list: RecyclerView = (host.current() as RVBaseActivity).getViewBinding().recyclerView
        var texts = emptyList<String>()
        val deadline = System.currentTimeMillis() + 10_000
        // Stops at the last expected label or after 10 s of wall time. On timeout the partial
        // texts come back, and the caller's containsAll shows them in its message.
        while (System.currentTimeMillis() < deadline && last !in texts) {
            Thread.sleep(20)
            host.run(Duration.ofMillis(20))
            texts = Host.texts(list)
        }
        (host.current() as Activity).finish()
        return texts
    }

    @Test
    fun stressExplanationListsTheFourRanges() {
        // The label strings are matched exactly, including the ≥ and ≤ signs.
        val texts = open("/pressure/dsp", "80≥Stress≥99")
        assertTrue(texts.toString(), texts.containsAll(listOf("≤29", "Relaxed", "30≥Stress≥59", "Normal", "60≥Stress≥79", "Medium", "80≥Stress≥99", "High")))
    }

    @Test
    fun breathingExplanationListsTheThreeRanges() {
        // Waits for "≤12/min", the last of the three breathing ranges.
        val texts = open("/breath/dsp", "≤12/min")
        assertTrue(texts.toString(), texts.containsAll(listOf("≥20/min", "High", "12-20/min", "Normal", "≤12/min", "Low")))
    }
}
