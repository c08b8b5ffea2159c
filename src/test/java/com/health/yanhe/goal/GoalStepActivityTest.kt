package com.health.yanhe.goal

import android.os.Looper
import android.widget.NumberPicker
import app.helper.HealthViewModel2
import app.net.ApiClient
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.google.gson.Gson
import com.health.yanhe.doctornew.R
import com.health.yanhe.login2.LoginTestSupport
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.user.UserHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The step goal screen: the signed-in user picks 5000 steps, the account keeps it and a later start shows it. */
@RunWith(RobolectricTestRunner::class)
class GoalStepActivityTest {
    private val t = LoginTestSupport()

    @Before
    fun signIn() {
        t.signIn("steps@example.org")
    }

    @After
    fun signOut() {
        t.stop()
        HealthViewModel2.getInstance().defaultLimitLive.value = 10000
    }

    @Test
    fun pickingAStepGoalSavesItToTheAccount() {
        val activity = Robolectric.buildActivity(GoalStepActivity::class.java).setup().get()
        val picker = activity.findViewById<NumberPickerView>(R.id.step_picker)
        assertEquals("10000", picker.displayedValues[picker.value])

        // A pick on the wheel: the platform picker hands it to the listener the screen set.
        picker.value = 4
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener")
            .apply { isAccessible = true }.get(picker) as NumberPicker.OnValueChangeListener
        listener.onValueChange(picker, 9, 4)

        val end = System.currentTimeMillis() + 5000
        while (HealthViewModel2.getInstance().defaultLimitLive.value != 5000 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(5000, HealthViewModel2.getInstance().defaultLimitLive.value)
        val kept = Gson().fromJson(ApiClient.getApi().getUserInfo().blockingFirst().data, UserBean::class.java)
        assertEquals(5000, kept.user.targetStep)

        // A later start: the app takes the account's profile and the screen opens at the kept goal.
        HealthViewModel2.getInstance().defaultLimitLive.value = 10000
        UserHelper.setUser(kept.user)
        shadowOf(Looper.getMainLooper()).idle()
        val again = Robolectric.buildActivity(GoalStepActivity::class.java).setup().get()
        val wheel = again.findViewById<NumberPickerView>(R.id.step_picker)
        assertEquals("5000", wheel.displayedValues[wheel.value])
    }
}
