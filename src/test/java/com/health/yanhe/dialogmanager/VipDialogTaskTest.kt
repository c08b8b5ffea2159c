/*
 * Checks that the VIP card dialog task suspends until its dialog is answered. It launches the task
 * in a main-thread coroutine and lets the looper run until the dialog appears. It then taps the
 * positive button and checks both the returned value and that the dialog is closed.
 */
package com.health.yanhe.dialogmanager

import androidx.fragment.app.FragmentActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import event.YheBindEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A device's free gold VIP card: the task waits on its dialog; the confirm button closes it and answers true. */
@RunWith(RobolectricTestRunner::class)
class VipDialogTaskTest {
    @Test
    fun goldCardDialogConfirmAnswersTrue() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Stays null until execute() returns, so a task that never resumes fails the equality
        // check below.
        var result: Boolean? = null
        MainScope().launch { result = VipDialogTask(activity, YheBindEvent(YheDeviceInfo(), false, true)).execute() }
        // MainScope runs on the main dispatcher, which Robolectric backs with its paused main
        // looper, so the task starts and shows its dialog only when the looper is idled here.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.btn_pos).performClick()
        // The click resumes the suspended task, and the assignment to result runs on this second
        // idle.
        ShadowLooper.idleMainLooper()
        assertEquals(true, result)
        assertFalse(dialog.isShowing)
    }
}
