package app.alarm.ui

import app.callbacks2.ToastRunnable
import com.health.yanhe.calendar.schedule.add.AlarmVpFrag
import com.health.yanhe.doctornew.R
import core.TaskBase
import task.TaskRunner

/**
 * The watch's answer to an alarm switched on or off from the list: byte 0 is accepted; any other
 * answer, a failure or no answer shows the failure and reloads the list from the watch.
 */
class AlarmSyncListener(val fragment: AlarmVpFrag) : TaskBase.Callback() {
    override fun onResult(task: TaskBase?, result: Any?) {
        if ((result as? Result<*>)?.getOrNull() == 0.toByte()) {
            TaskRunner.post(ToastRunnable(R.string.modify_successfully, 1))
        } else {
            TaskRunner.post(ToastRunnable(R.string.fail, 1))
            TaskRunner.post { fragment.refreshAlarms() }
        }
    }
}
