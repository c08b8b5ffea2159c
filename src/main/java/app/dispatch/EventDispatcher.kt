package app.dispatch

/** The band handlers' id events (R.id.*_finish) to their listeners, and their store tasks, run in turn. */
object EventDispatcher {
    fun post(id: Int, params: Any?) = eventbus.EventBus.post(id, params)

    fun postTask(task: () -> Unit) = task()
}
