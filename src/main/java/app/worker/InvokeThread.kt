package app.worker

class InvokeThread(private val action: yl.a_2<ml.g_2>) : Thread() {
    override fun run() {
        // Runs the action once, on this thread, after start().
        action()
    }
}
