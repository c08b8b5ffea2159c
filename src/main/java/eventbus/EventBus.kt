package eventbus

import java.util.concurrent.CopyOnWriteArrayList

/** Hands an id event (R.id.*_finish ...) and its data to the listeners registered for that id. */
object EventBus {
    internal val listeners = CopyOnWriteArrayList<Pair<Int, EventListener2>>()

    @JvmStatic
    fun post(id: Int, params: Any?) {
        listeners.filter { it.first == id }.forEach { it.second.onEvent(params) }
    }
}
