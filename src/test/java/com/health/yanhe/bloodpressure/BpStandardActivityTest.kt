/*
 * Opens the screen behind the Mine tab's standard row through VipTestSupport's route. It checks
 * that the tip follows HealthViewModel2's lowerLimitLive and that the guide button opens the
 * choice screen. The live value is saved when the test object is built. The After step puts it
 * back and stops the support server.
 */
package com.health.yanhe.bloodpressure

import android.widget.TextView
import app.helper.HealthViewModel2
import com.health.yanhe.bloodpressure.activity.BpSelectStandardActivity
import com.health.yanhe.bloodpressure.activity.BpStandardActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.vip.VipTestSupport
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Mine tab's blood-pressure standard row (/Health/standard): the chosen guideline's tip, and its guide button. */
@RunWith(RobolectricTestRunner::class)
class BpStandardActivityTest {
    private val support = VipTestSupport()
    private val lowerLimit = HealthViewModel2.ViewModelHolder.INSTANCE.lowerLimitLive
    private val before = lowerLimit.value

    @After
    fun stop() {
        lowerLimit.value = before
        support.stop()
    }

    @Test
    fun tipFollowsTheStandardAndGuideOpensTheChoice() {
        val activity: BpStandardActivity = support.open("/Health/standard") { true }
        val tip = activity.findViewById<TextView>(R.id.tv_standard_tip)
        // The value 2 is expected to select the eu guide tip; 50 ms of looper time lets the
        // observer apply it.
        lowerLimit.value = 2
        support.host.run(Duration.ofMillis(50))
        assertEquals(activity.getString(R.string.bp_standard_tip_guide_eu), tip.text.toString())
        // For the same value, the low tip ends with the dp_low_dsp0 text.
        assertTrue(activity.findViewById<TextView>(R.id.tv_low_tip).text.endsWith(activity.getString(R.string.dp_low_dsp0)))

        activity.findViewById<android.view.View>(R.id.btn_guide).performClick()
        // The choice screen opens asynchronously, so the test waits for it to become the current
        // activity.
        support.waitUntil { support.host.current() is BpSelectStandardActivity }
        assertTrue(support.host.current() is BpSelectStandardActivity)
    }
}
