/*
 * Task callback that reads a kotlin.Result: a failure posts a long "fail" message, a success posts
 * StatusEvent(0, 0) on the default EventBus, and either way the view model's dialogs are
 * dismissed.
 */
package app.dial.callbacks

import android.widget.Toast
import event.StatusEvent
import core.TaskBase
import app.util.SportHelpers
import com.health.yanhe.doctornew.R
import kotlin.Result

class TaskResultCallback(private val viewModel: DialogManagerViewModel): TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        // A null result returns here, so the dialogs stay open.
        result ?: return
        if ((result as Result<*>).isFailure) {
            SportHelpers.postEvent(R.string.fail, Toast.LENGTH_LONG)
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(StatusEvent(0, 0))
        }
        viewModel.dismissDialogs()
    }
}
