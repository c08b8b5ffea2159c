package eventbus

/** Listens for one of the app's id events (R.id.*_finish ...) that EventBus.post hands on. */
abstract class EventListener2 {
    abstract fun onEvent(params: Any?)

    fun register(id: Int) {
        EventBus.listeners.add(id to this)
    }

    fun unregister() {
        EventBus.listeners.removeIf { it.second === this }
    }
}
