package dial

import android.view.View
import app.dialog.AlertDialogBuilder
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.mine.store.DialInstallActivity
import device.DeviceManager
import event.StatusEvent
import org.greenrobot.eventbus.EventBus
import org.msgpack.value.ValueFactory

/**
 * The dial install screen's remove button: after the user confirms, the watch deletes the dial it
 * holds with the dial's id (none held: a failure); the outcome goes out as StatusEvent code 1 (remove), data 0 on success, 1 on failure.
 */
class DialRemoveClickListener(private val activity: DialInstallActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = AlertDialogBuilder(activity)
        dialog.create()
        dialog.reset()
        dialog.setTitle(activity.getString(R.string.notifyTitle))
        dialog.setMessage(activity.getString(R.string.del_dial_tip))
        dialog.setNegativeButton(activity.getString(R.string.cancel), null)
        dialog.setPositiveButton(activity.getString(R.string.sure)) {
            // a store entry carries no position: the watch's own list, as My dials reads it, gives the position of its id
            YheDeviceManager.readDialIds(activity.deviceInfo!!) { ids ->
                val position = ids?.indexOf(activity.dialBean!!.dialId) ?: -1
                if (position < 0) {
                    EventBus.getDefault().post(StatusEvent(1, 1))
                    return@readDialIds
                }
                DeviceManager.DeviceInstance.instance.protocol
                    .writeCommand("delete_watch_clock", ValueFactory.newInteger(position))
                    .then { EventBus.getDefault().post(StatusEvent(1, 0)) }
                    .catchError { EventBus.getDefault().post(StatusEvent(1, 1)) }
            }
        }
        dialog.show()
    }
}
