package eventbus

/** Listens for one of the app's id events (R.id.*_finish ...) that EventBus.post hands on. */
abstract class EventListener2 {
    private var id = 0

    abstract fun onEvent(params: Any?)

    fun register(id: Int) {
        this.id = id
        listen()
    }

    /** Listens for the id it was registered for (once, however often it is called). */
    fun listen() {
        if (EventBus.listeners.none { it.second === this }) EventBus.listeners.add(id to this)
    }

    fun unregister() {
        EventBus.listeners.removeIf { it.second === this }
    }
}
