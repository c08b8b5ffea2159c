/*
 * Checks that a promotion dialog is offered only once for a given user id and promotion code. The
 * promotion task is queued on a YheTaskManager, and the main looper is idled so the manager runs
 * it. The test closes the dialog with its second button, then queues the same code again and
 * expects no new dialog.
 */
package com.health.yanhe.dialogmanager

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.health.yanhe.user.UserHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** A promotion is offered once per account and code: a second task with the same code shows nothing. */
@RunWith(RobolectricTestRunner::class)
class PromotionDialogTaskTest {
    @Test
    fun promotionIsOfferedOncePerUserAndCode() {
        // The offer is kept per account, so a fixed user id is set before any task runs.
        UserHelper.userId = "42"
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = YheTaskManager(activity)
        manager.execute(PromotionDialogTask(activity, "spring", "", ""), 1, "promo")
        // The manager runs tasks through the main looper, so nothing is shown until the looper is
        // idled.
        ShadowLooper.idleMainLooper()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The button row is found by position: the content view's first child is a LinearLayout,
        // and that layout's second child holds the buttons, so any change to the dialog's layout
        // order breaks this lookup.
        val buttons = (dialog.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { (it as LinearLayout).getChildAt(1) as LinearLayout }
        assertEquals("Take a look", (buttons.getChildAt(1) as Button).text)
        buttons.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)

        manager.execute(PromotionDialogTask(activity, "spring", "", ""), 1, "promo")
        ShadowLooper.idleMainLooper()
        // If the latest dialog is still the first one, the second task showed nothing.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }
}
