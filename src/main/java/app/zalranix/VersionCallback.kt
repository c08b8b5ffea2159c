/*
 * Turns the version task result into a Triple of success, software version and battery for a
 * suspended coroutine. A null result gives (false, -1, -1). Otherwise the version comes from the
 * first element of the list. The battery comes from the third element only for devices that match
 * the serial or newLxHeart check, and is -1 for all others. Each resume is guarded by isActive, so
 * a cancelled or finished continuation is left alone.
 */
package app.zalranix

import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.y006ble.Y006BleHelper
import core.TaskBase
import kotlinx.coroutines.CancellableContinuation
import logging.Logger3 as Logger
import kotlin.coroutines.resume

class VersionCallback(private val continuation: CancellableContinuation<Triple<Boolean, Int, Int>>, private val deviceInfo: YheDeviceInfo): TaskBase.Callback() {
    override fun onResult(task: TaskBase, result: Any?) {
        if (result == null) {
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 getVersion fail")
            val result = Triple(false, -1, -1)
            if (continuation.isActive) continuation.resume(result)
        } else  {
            // The list needs at least one element, and three for the battery path. Otherwise an
            // index exception is thrown.
            val list = result as List<*>
            val softVersion = (list[0] as Number).toInt()
            Logger.getLogger(Y006BleHelper.getTag()).log("y001 getVersion success $softVersion")
            // The serial match is a case-sensitive substring test, so an sn containing 55004
            // anywhere takes the battery path. A null newLxHeart counts as false.
            if (deviceInfo.sn.orEmpty().contains("55006", false) || deviceInfo.sn.orEmpty().contains("55004", false) || deviceInfo.newLxHeart == true) {
                val version = (list[2] as Number).toInt()
                Logger.getLogger(Y006BleHelper.getTag()).log("y001 getVersion battery $version")
                val battery = list[2] as Int
                val result = Triple(true, softVersion, battery)
                if (continuation.isActive) continuation.resume(result)
            } else {
                val result = Triple(true, softVersion, -1)
                if (continuation.isActive) continuation.resume(result)
            }
        }
    }
}
