/*
 * Writes the step goal to the watch as a one-integer array under write_step_aim and blocks for up
 * to 5 seconds on a latch. Success goes to AlarmSaveHandler and failure goes to FailureHandler,
 * and both are given this task.
 */
package app.sync

import android.util.Log
import app.alarm.ui.AlarmSaveHandler
import app.calendar.FailureHandler
import com.pacewear.future.Promise
import core.TaskBase
import device.DeviceManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.msgpack.value.Value
import org.msgpack.value.ValueFactory

class StepAimWriteTask(val stepAim: Int) : TaskBase() {
    /**
     * Assigned only in run, so reading it before run throws UninitializedPropertyAccessException.
     */
    lateinit var latch: CountDownLatch

    override fun run() {
        latch = CountDownLatch(1)
        val protocol = DeviceManager.DeviceInstance.instance.protocol
        val values = ArrayList<Value>()
        values.add(ValueFactory.newInteger(stepAim))
        val task = protocol.writeCommand("write_step_aim", ValueFactory.newArray(values))
        val handle = task as Promise.PromiseHandle<Any?>
        handle.catchError(FailureHandler(this, 4))
        handle.then(AlarmSaveHandler(this, 2))
        try {
            val completed: Boolean = latch.await(5000, TimeUnit.MILLISECONDS)
            Log.d("i1", StringBuilder().append("bt timeout").append(!completed).toString())
            // A timeout or an interrupt sets -1; when the latch opens in time, nothing is set
            // here.
            if (!completed) {
                setResult(-1)
            }
        } catch (e: InterruptedException) {
            setResult(-1)
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultValue: Int = 0
    }
}
