package app.ble.task

/** A delayed step of a band request (command), posted on MainHandler. */
class CommandRunnable(val command: Pair<Short, String>, private val block: () -> Unit) : Runnable {
    override fun run() = block()
}
