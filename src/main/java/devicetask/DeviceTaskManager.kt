package devicetask

import java.util.concurrent.ConcurrentHashMap

/** Each watch's command queue, by serial number. */
object DeviceTaskManager {
    private val queues = ConcurrentHashMap<String, CmdQueue>()

    fun getCmdQueue(sn: String?): CmdQueue? = sn?.let { queues.getOrPut(it) { CmdQueue() } }

    /** A watch's commands; off while a package is sent to the watch, so nothing else goes in between. */
    class CmdQueue {
        @Volatile
        var enabled = true
    }
}
