/*
 * Feeds TaskResultCallback one success and then one failure, for a DialogManagerViewModel that
 * holds a single shown DialogHost. The test registers itself on the default EventBus so that
 * onStatus collects every StatusEvent posted meanwhile. It unregisters in finally, so a failed
 * assertion leaves no subscriber behind. Success must dismiss the dialog, empty the view model's
 * list and post StatusEvent(0, 0). Failure must show the fail string as a toast and post nothing
 * more.
 */
package app.dial.callbacks

import android.app.Activity
import core.TaskBase
import event.StatusEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import tipdialog.DialogHost

/** A dial install task's end: its dialogs close, success posts the status event, failure shows the toast. */
@RunWith(RobolectricTestRunner::class)
class TaskResultCallbackTest {
    private val posted = mutableListOf<StatusEvent<*>>()

    @Subscribe
    fun onStatus(event: StatusEvent<*>) { posted += event }

    @Test
    fun finishedTaskClosesItsDialogsAndReportsTheResult() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = DialogManagerViewModel(DialState())
        val dialog = DialogHost.Builder(activity).build().apply { show() }
        viewModel.dialogs += dialog
        EventBus.getDefault().register(this)
        try {
            TaskResultCallback(viewModel).onResult(TaskBase(), Result.success(Unit))
            assertFalse(dialog.isShowing)
            assertEquals(0, viewModel.dialogs.size)
            assertEquals(listOf(StatusEvent(0, 0)), posted)

            TaskResultCallback(viewModel).onResult(TaskBase(), Result.failure<Unit>(Exception("watch busy")))
            // Idling the main looper first lets the check also see a toast that the failure path
            // posts to the looper rather than shows at once.
            ShadowLooper.idleMainLooper()
            assertEquals(activity.getString(com.health.yanhe.doctornew.R.string.fail), ShadowToast.getTextOfLatestToast())
            assertEquals(1, posted.size)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
