/*
 * Second OTA step, started by OtaBinRequestCallback once the file is accepted. It sends OTA_OFFSET
 * with an OtaOffsetCallback that holds this task for its file info, watch info and latch. A
 * timeout reports completed and cleanup reports failed.
 */
package app.ble.ota

import ota.OtaBinInfo
import app.ble.task.BaseSyncTask
import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper

class OtaOffsetTask(val otaBinInfo: OtaBinInfo, watchInfo: WatchInfo) :
    BaseSyncTask(watchInfo = watchInfo) {

    val offsetPair = BandDataTypes.OTA_OFFSET

    override fun sendCommand() {
        bleHelp.send(offsetPair, OtaOffsetCallback(this, offsetPair))
    }

    fun cleanup() {
        OtaStateHelper.sendFailed(offsetPair.first)
    }

    override fun onTimeout() {
        OtaStateHelper.sendCompleted(offsetPair.first)
    }
}
