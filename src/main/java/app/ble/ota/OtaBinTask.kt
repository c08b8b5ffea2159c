/*
 * Starts the OTA upload by sending UPDATE_OTA with an OtaBinRequestCallback that holds this task,
 * whose file info, watch info and latch the callback reads. cleanup reports failure and a timeout
 * reports completion, both under that command's code.
 */
package app.ble.ota

import ota.OtaBinInfo
import app.ble.task.BaseSyncTask
import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper

class OtaBinTask(
    val otaBinInfo: OtaBinInfo,
    val soc: ByteArray,
    watchInfo: WatchInfo,
) : BaseSyncTask(watchInfo = watchInfo) {


    val socPair = BandDataTypes.UPDATE_OTA


    override fun sendCommand() {


        val requestBytes = soc
        bleHelp.send(socPair, OtaBinRequestCallback(this, requestBytes, socPair))
    }

    fun cleanup() {
        OtaStateHelper.sendFailed(socPair.first)
    }

    override fun onTimeout() {
        OtaStateHelper.sendCompleted(socPair.first)
    }

}
