package listener

import android.view.View
import app.dial.callbacks.DialogManagerViewModel
import app.dialog.AlertDialogBuilder
import com.health.yanhe.mine.store2.Y006DialInstallActivity
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import core.TaskBase
import dial.sync.BleCommand
import dial.sync.DialSyncAdder
import event.StatusEvent
import org.greenrobot.eventbus.EventBus

/**
 * "Sure" on the Y006 install page's set-dial question: the dial is set as the band's current one
 * (DialSyncAdder) and the outcome goes out as StatusEvent(0, 0 done / 1 failed), which the page
 * shows; the question closes at once.
 */
class ConfirmClickListener(
    private val builder: AlertDialogBuilder,
    private val info: YheDeviceInfo,
    private val viewModel: DialogManagerViewModel,
    private val activity: Y006DialInstallActivity,
    private val dial: WatchDailInfo,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        BleCommand.async {
            val adder = DialSyncAdder(dial, info, object : TaskBase.Callback() {
                override fun onResult(task: TaskBase, result: Any?) {
                    val failed = result == null || (result as Result<*>).isFailure
                    EventBus.getDefault().post(StatusEvent(0, if (failed) 1 else 0))
                }
            })
            adder.setStayOnCommunicate(true)
            addCommunicate(adder)
        }
        builder.dismiss()
    }
}
