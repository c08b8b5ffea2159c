package app.event

/** The band handlers' events: an id event (R.id.*_finish) to its listeners, and a task run in turn with them. */
object EventHelper {
    fun post(id: Int, params: Any?) = eventbus.EventBus.post(id, params)

    /** Runs the task on the caller's thread, so it is done before the handler's next frame. */
    fun execute(task: Runnable) = task.run()
}
