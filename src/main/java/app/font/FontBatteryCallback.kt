/*
 * Turns a battery task's result for FontSentActivity into a Result<Int> and passes it to
 * continuation.v. A null object, or a Result that failed, gives a failure with the message "get
 * battery fail". A successful Result has its value cast to Int and stored through the battery live
 * data for the activity's device serial before it is passed on as a success.
 */
package app.font

import android.util.Log
import battery.BatteryInfo
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.font.FontSentActivity
import jm.k_2
import kotlin.Result
import logging.LogTag
import core.TaskBase

class FontBatteryCallback(
    private val continuation: k_2<Result<Int>>,
    private val activity: FontSentActivity
) : TaskBase.Callback() {
    override fun onResult(task: TaskBase?, obj: Any?) {
        if (obj == null) {
            Log.d(LogTag.TAG, "Y006BatteryTask fail")
            continuation.v(Result.failure(Throwable("get battery fail")), null)
        } else if (obj is Result<*>) {
            if (obj.isSuccess) {
                Log.d(LogTag.TAG, "Y006BatteryTask success")
                val battery = obj.getOrNull() as Int
                // deviceInfo must be non-null here. Otherwise the !! throws before continuation.v
                // runs.
                YheDeviceManager.getBatteryLiveData(activity.deviceInfo!!.sn)
                    .l(BatteryInfo(activity.deviceInfo!!.sn, battery))
                continuation.v(Result.success(battery), null)
            } else {
                Log.d(LogTag.TAG, "Y006BatteryTask fail")
                continuation.v(Result.failure(Throwable("get battery fail")), null)
            }
        }
    }
}
