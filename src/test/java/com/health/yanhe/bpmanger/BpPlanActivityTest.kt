/*
 * Runs the blood-pressure plan screen under Robolectric against the server VipTestSupport starts,
 * and @After stops that server after each test. The test clears one day and tries a refused wake
 * time, then an accepted one, in the picker dialog. It then uploads and waits in real time for the
 * screen to finish. Last, it checks the saved plan both on the server and in the result intent.
 */
package com.health.yanhe.bpmanger

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.Task
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.health.yanhe.vip.VipTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The blood-pressure measuring plan: a new plan is saved on the server with the days and the wake
 * time picked; a wake time outside 6:00-12:00 is refused.
 */
@RunWith(RobolectricTestRunner::class)
class BpPlanActivityTest {
    private val support = VipTestSupport()

    @After
    fun stopServer() = support.stop()

    /**
     * The confirm button is pressed inside the dialog itself. The looper is drained after each
     * tap, so the dialog exists and the picked time has reached the label before the caller reads
     * it.
     */
    private fun pickWakeTime(activity: BpPlanActivity, hour: Int, minute: Int) {
        activity.viewBinding.tvWakeTime.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as CardDatePickerDialog
        dialog.timePicker.hour = hour
        dialog.timePicker.minute = minute
        // Walks depth-first through the dialog's views and collects every Button, so the confirm
        // button can be matched by its R.string.sure text.
        fun buttons(view: View): List<Button> = when (view) {
            is Button -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
            else -> emptyList()
        }
        buttons(dialog.window!!.decorView).first { it.text == activity.getString(R.string.sure) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun newPlanIsSavedWithTheDaysAndWakeTimePicked() {
        val token = support.signIn("p@b.c")
        val activity = Robolectric.buildActivity(BpPlanActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val days = (activity.viewBinding.flDaySelect.getChildAt(0) as RecyclerView)
        val sunday = (0 until days.childCount).map { days.getChildAt(it) as TextView }.first { it.text == "Sun" }
        // Only Sunday is tapped, yet the server ends with sunday 0 and monday and saturday 1, so
        // the tap clears a day that starts selected.
        sunday.performClick()
        pickWakeTime(activity, 5, 0)
        // 5:00 is refused, so the label still reads 08:00, not 05:00.
        assertEquals("08:00", activity.viewBinding.tvWakeTime.text.toString())
        pickWakeTime(activity, 7, 30)
        assertEquals("07:30", activity.viewBinding.tvWakeTime.text.toString())
        activity.viewBinding.btnUpload.performClick()
        // Polls every 50 ms in real time, draining the main looper, until the screen finishes or
        // 10 s pass. A timeout shows up as the isFinishing assertion failing below.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !activity.isFinishing) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        val saved = support.post("yhe/bpTask/info", "{}", token).getAsJsonObject("data")
        assertEquals("07:30", saved.get("wakeup").asString)
        // No sleep time is picked, so 23:00 is what the screen uploads on its own.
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
