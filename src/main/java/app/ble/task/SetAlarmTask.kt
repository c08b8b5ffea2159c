/*
 * Holds one alarm's fields for SetAlarmCallBack, which reads them when building the request. A
 * timeout posts null instead of a result.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo

class SetAlarmTask(
    val flag: Byte,
    val id: ByteArray,
    val open: Byte,
    val hour: Byte,
    val minute: Byte,
    val repeat: ByteArray,
    val title: Byte,
    watchInfo: WatchInfo
) : BaseSyncTask(watchInfo) {
    override fun onTimeout() {
        postResult(null)
    }

    override fun sendCommand() {
        (bleHelp.send(BandDataTypes.SET_ALARM, SetAlarmCallBack(this)))

    }
}
