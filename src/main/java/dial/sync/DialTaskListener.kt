package dial.sync

import app.util.postEvent
import com.health.yanhe.doctornew.R
import core.TaskBase
import nn.c_2
import se.StatusEvent

class DialTaskListener(val viewModel: DialViewModel) : TaskBase.Callback() {
    override fun onComplete(taskBase: TaskBase, result: Any?) {
        // A null result is ignored and leaves the dialogs showing.
        if (result != null) {
            val result1 = result as Result<Void?>
            if (result1.isFailure) {
                postEvent(R.string.fail, 1)
            } else {
                c_2.b().f(StatusEvent(0.toByte(), 0.toByte()))
            }
            // Dialogs are dismissed after both failure and success.
            viewModel.dismissDialogs()
        }
    }
}
