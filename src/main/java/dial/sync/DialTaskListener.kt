/*
 * Handles completion of a dial sync task. A failed Result posts the fail string event, while
 * success posts StatusEvent(0, 0) on the default EventBus. Either way, the view model's tracked
 * dialogs are then dismissed.
 */
package dial.sync

import app.util.SportHelpers.postEvent
import com.health.yanhe.doctornew.R
import core.TaskBase
import org.greenrobot.eventbus.EventBus
import event.StatusEvent

class DialTaskListener(val viewModel: DialViewModel) : TaskBase.Callback() {
    override fun onResult(taskBase: TaskBase, result: Any?) {
        // A null result does nothing, so the dialogs stay open.
        if (result != null) {
            val taskResult = result as Result<Void?>
            if (taskResult.isFailure) {
                postEvent(R.string.fail, 1)
            } else {
                EventBus.getDefault().post(StatusEvent(0, 0))
            }
            viewModel.dismissDialogs()
        }
    }
}
