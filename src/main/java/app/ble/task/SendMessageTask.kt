/*
 * Sends SEND_MESSAGE through bleHelp with a SendMessageCallBack. The timestamp is fixed in Unix
 * seconds at construction, so every request built from this task carries the same time.
 */
package app.ble.task

import app.zalranix.BandDataTypes
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo

class SendMessageTask(val type: Byte, val title: String, val content: String, watchInfo: WatchInfo) : BaseSyncTask(watchInfo) {
    val timestamp  = System.currentTimeMillis() / 1000

    override fun sendCommand() {
        (bleHelp.send(BandDataTypes.SEND_MESSAGE,SendMessageCallBack(title, content, type, timestamp, this)))

    }

}
