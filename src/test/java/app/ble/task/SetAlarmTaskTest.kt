package app.ble.task

import android.os.Looper
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import command.DeviceCommandSender
import core.TaskBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An alarm change run in place (execute, as the alarm screens do) tells its callback; with no link to the band the result is null. */
@RunWith(RobolectricTestRunner::class)
class SetAlarmTaskTest {
    @Test
    fun executeHandsTheResultToTheCallback() {
        DeviceCommandSender.disconnect()
        val results = mutableListOf<Any?>()
        SetAlarmTask(0, byteArrayOf(1), 1, 7, 30, byteArrayOf(1), 0, WatchInfo("Y006B1", "Y006", "C0:66:22:33:44:08", ByteArray(0)))
            .setCallback(object : TaskBase.Callback() {
                override fun onResult(task: TaskBase, result: Any?) {
                    results += result
                }
            }).execute()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(null), results)
    }
}
