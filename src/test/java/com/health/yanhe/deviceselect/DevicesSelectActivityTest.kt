/*
 * Checks that the device-kind chooser opens the Y007 watch search. It stores the "select" flag,
 * builds the activity through its full lifecycle, taps the third button and reads the activity
 * intent Robolectric captured.
 */
package com.health.yanhe.deviceselect

import app.helper.AppNotifySetter
import com.health.yanhe.search.Y007SytaTiaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The device-kind chooser ("/device/select"): its Y007 button opens the Y007 watch search. */
@RunWith(RobolectricTestRunner::class)
class DevicesSelectActivityTest {
    @Test
    fun y007ButtonOpensTheY007Search() {
        // The flag is written before the activity is built, so it is already stored when the
        // activity's creation code runs.
        AppNotifySetter.putBoolean("select", true)
        val screen = Robolectric.buildActivity(DevicesSelectActivity::class.java).setup().get()
        screen.viewBinding.btnThird.performClick()
        // If the intent has no component, the safe call yields null and the comparison with the
        // class name fails.
        assertEquals(Y007SytaTiaActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
