/*
 * Answers a session flush by pinging the WebSocket client, but only when the manager reports a
 * connection and the client is open; any exception from the ping is swallowed.
 */
package app.sync

import app.net.WebSocketManager
import core.FlushCallback

class SessionFlushCallback : FlushCallback() {

    override fun flushSession(value: Int) {
        val manager = WebSocketManager.InstanceHolder.INSTANCE
        if (manager.isConnected()) {
            val client = manager.client
            if (client != null && client.isOpen()) {
                try {
                    client.sendPing()
                } catch (e: Exception) {
                }
            }
        }
    }
}
