package com.health.yanhe.bpmanger

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.module.response.Task
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The blood-pressure measuring plan: a new plan is saved on the server with the days picked. */
@RunWith(RobolectricTestRunner::class)
class BpPlanActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    @Test
    fun newPlanIsSavedWithoutTheDayTakenOff() {
        val token = support.signIn("p@b.c")
        val activity = Robolectric.buildActivity(BpPlanActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val days = (activity.viewBinding.flDaySelect.getChildAt(0) as RecyclerView)
        val sunday = (0 until days.childCount).map { days.getChildAt(it) as TextView }.first { it.text == "Sun" }
        sunday.performClick()
        activity.viewBinding.btnUpload.performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !activity.isFinishing) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        val saved = support.post("yhe/bpTask/info", "{}", token).getAsJsonObject("data")
        assertEquals("08:00", saved.get("wakeup").asString)
        assertEquals("23:00", saved.get("sleep").asString)
        assertEquals(1, saved.get("monday").asInt)
        assertEquals(0, saved.get("sunday").asInt)
        assertTrue(activity.isFinishing)
        val task = shadowOf(activity).resultIntent.getParcelableExtra<Task>("task")!!
        assertEquals(1000, shadowOf(activity).resultCode)
        assertEquals(0, task.sunday)
        assertEquals(1, task.saturday)
    }
}
