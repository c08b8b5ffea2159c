package watch

import app.ble.task.SendMessageTask
import com.dornemex.yanheble.ble.y006ble.bean.WatchInfo

/** A notification for a Y006 watch: type is the message kind, sent over the watch's link as SendMessageTask. */
class WatchMessageCommand(val type: Byte, val title: String?, val text: String?, val watchInfo: WatchInfo) {
    fun send() = SendMessageTask(type, title.orEmpty(), text.orEmpty(), watchInfo).execute()
}
