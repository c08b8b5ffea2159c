package events

import com.tormeria.sdk.ble.ext.EventType
import app.thread.MainThreadHelper
import dial.config.EventCallback
import java.util.concurrent.CopyOnWriteArrayList

/** Hands the watch's events (type, code, data) to the callbacks registered for that type. */
object EventDispatcher {
    private val listeners = CopyOnWriteArrayList<Pair<EventCallback, Set<EventType>>>()

    fun addListener(callback: EventCallback, vararg types: EventType) {
        listeners.add(callback to types.toSet())
    }

    fun removeListener(callback: EventCallback) {
        listeners.removeAll { it.first === callback }
    }

    fun dispatch(type: EventType, code: Int, data: Any?) {
        listeners.filter { type in it.second }.forEach { it.first.onEvent(type, code, data) }
    }

    /** A link error (100: the watch is bound to another account) as a device-state code, which the connect helper fails on. */
    fun dispatchError(code: Int) = dispatch(EventType.TYPE_DEVICE_STATE, code, null)

    /** Runs [task] (a toast) on the main thread. */
    fun post(task: Runnable) = MainThreadHelper.post(task::run)
}
