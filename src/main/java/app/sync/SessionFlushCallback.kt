package app.sync

import app.net.WebSocketManager
import core.FlushCallback
import wsframe.HeartbeatFrame

class SessionFlushCallback : FlushCallback() {

    /**
     * Sends a heartbeat only while the manager is connected and the client is open. Exceptions
     * while sending are dropped and do not reach the caller.
     */
    override fun flushSession(value: Int) {
        val manager = WebSocketManager.InstanceHolder.instance
        if (manager.isConnected()) {
            val client = manager.client
            if (client != null && client.isOpen()) {
                try {
                    val engine = client.engine
                    // the frame is created once and reused
                    if (engine.heartbeatFrame == null) {
                        engine.heartbeatFrame = HeartbeatFrame()
                    }
                    engine.sendFrame(engine.heartbeatFrame)
                } catch (e: Exception) {
                }
            }
        }
    }
}
