/*
 * Checks the weight and blood-pressure goals from the goal list. Each test starts from a real list
 * screen, clicks a row by its title and builds the next screen from the intent that click
 * recorded. It sets a value the way the user would and saves. The test then reads the account back
 * from the server and checks the list row. The sign-in in @Before and the resets in @After bracket
 * every test, so shared goal state does not carry over. A third test seeds a blood-pressure goal
 * and checks that the wheels reopen on it.
 */
package com.health.yanhe.goal

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.helper.HealthViewModel2
import app.net.ApiClient
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.host.Host
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The goal list's weight and blood-pressure goals: each picked on its screen is saved to the account and shown back in the list. */
@RunWith(RobolectricTestRunner::class)
class GoalSettingActivityTest {
    private val t = LoginTestSupport()

    @Before
    fun signIn() {
        t.signIn("weight@example.org")
    }

    @After
    fun signOut() {
        t.stop()
        // The score, weight and blood-pressure goals live in shared helpers and live data. They
        // are reset to zero so the next test starts with no goal set.
        UserHelper.mScore = 0f
        HealthViewModel2.getInstance().scoreLive.value = 0f
        UserHelper.setBpGoal(0, 0)
        HealthViewModel2.getInstance().goalBpRequestLive.value = com.health.yanhe.module.request.GoalBpRequest(0, 0)
    }

    /**
     * Polls done for at most 5 s. Each round sleeps 20 ms of real time and advances the main
     * looper 50 ms, so server replies and posted UI work both get to run.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Opens the goal row titled [title] of the goal list and returns the screen it starts. */
    private fun open(list: GoalSettingActivity, title: Int): android.content.Intent {
        // The recycler's first child is a ViewGroup that holds the rows. The first row whose texts
        // contain the title is clicked, and first throws if there is none.
        val rows = list.findViewById<android.view.ViewGroup>(R.id.recycler_view).getChildAt(0) as android.view.ViewGroup
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { Host.texts(it).contains(list.getString(title)) }.performClick()
        // The click only records the intent, so the caller builds the goal screen from it.
        return shadowOf(list).nextStartedActivity
    }

    /**
     * One-pointer event at the given x and a fixed y of 10, with down and event time both set to
     * now.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10f, 0))
    }

    @Test
    fun aWeightPickedFromTheGoalListIsSavedToTheAccount() {
        val list = Robolectric.buildActivity(GoalSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val weightRow = Host.texts(rows).indexOf(list.getString(R.string.goal_weight_title))
        assertTrue(weightRow >= 0)
        // The text right after the row title is its value, which reads as not set before any save.
        assertEquals(list.getString(R.string.goal_no_set), Host.texts(rows)[weightRow + 1])

        val screen = Robolectric.buildActivity(GoalWightActivity::class.java, open(list, R.string.goal_weight_title)).setup().get()

        // Dragging the ruler to the left raises the weight from its 50 kg start; lifting settles it.
        val ruler = screen.findViewById<View>(R.id.ruler_view)
        // A 160 px drag from x 300 to x 140, then a lift at the same x.
        touch(ruler, MotionEvent.ACTION_DOWN, 300f)
        touch(ruler, MotionEvent.ACTION_MOVE, 140f)
        touch(ruler, MotionEvent.ACTION_UP, 140f)
        val picked = screen.findViewById<TextView>(R.id.weight_text).text.toString()
        assertTrue(picked.toFloat() > 50f)

        // Saving asks for confirmation first; the dialog's positive button carries out the save.
        screen.findViewById<View>(R.id.save_button).performClick()
        Host.dialog()!!.findViewById<View>(R.id.btn_pos).performClick()
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The goal is checked on the account as the server returns it, not on local state.
        val kept = Gson().fromJson(ApiClient.getApi().getUserInfo().blockingFirst().data, UserBean::class.java)
        assertEquals(picked.toFloat(), kept.user.targetWeight, 0.001f)

        // Back on the list, the weight row shows the saved goal.
        shadowOf(Looper.getMainLooper()).idle()
        // The row shows the same text the ruler showed, with " kg" added.
        assertEquals("$picked kg", Host.texts(rows)[weightRow + 1])
    }

    @Test
    fun aBloodPressureGoalPickedFromTheGoalListIsSavedToTheAccount() {
        val list = Robolectric.buildActivity(GoalSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(GoalBpActivity::class.java, open(list, R.string.goal_bp_title)).setup().get()

        // Picks 130 on the systolic wheel (index 80: 50 + 80) and 85 on the diastolic one, then saves.
        for ((id, index) in listOf(R.id.systolic_picker to 80, R.id.diastolic_picker to 35)) {
            val wheel = screen.findViewById<cn.carbswang.android.numberpickerview.library.NumberPickerView>(id)
            // Reads the listener the screen registered on the platform NumberPicker field by
            // reflection.
            val listener = android.widget.NumberPicker::class.java.getDeclaredField("mOnValueChangeListener")
                .apply { isAccessible = true }.get(wheel) as android.widget.NumberPicker.OnValueChangeListener
            // Calls the listener with the old and new index, as a turn of the wheel would.
            listener.onValueChange(wheel, wheel.value, index)
        }
        screen.findViewById<View>(R.id.save_button).performClick()
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        val kept = Gson().fromJson(ApiClient.getApi().getUserInfo().blockingFirst().data, UserBean::class.java)
        assertEquals(130, kept.user.targetBpHigh)
        assertEquals(85, kept.user.targetBpLow)

        shadowOf(Looper.getMainLooper()).idle()
        val rows = list.findViewById<View>(R.id.recycler_view)
        assertEquals("130/85 mmHg", Host.texts(rows)[Host.texts(rows).indexOf(list.getString(R.string.goal_bp_title)) + 1])
    }

    @Test
    fun aSavedBloodPressureGoalReopensOnTheWheels() {
        // Seeds the goal locally and runs GoalChangedEvent(false) before the screen is built, so
        // the screen starts from 130/85.
        UserHelper.setBpGoal(130, 85)
        goals.GoalChangedEvent(false).run()
        val screen = Robolectric.buildActivity(GoalBpActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Each wheel's shown label is displayedValues at its current index.
        val shown = listOf(R.id.systolic_picker, R.id.diastolic_picker).map {
            screen.findViewById<cn.carbswang.android.numberpickerview.library.NumberPickerView>(it).run { displayedValues[value] }
        }
        assertEquals(listOf("130", "85"), shown)
    }
}
