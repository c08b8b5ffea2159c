/*
 * Thread subclass that runs the given lambda when started.
 */
package app.worker

class InvokeThread(private val action: () -> Unit) : Thread() {
    override fun run() {
        action()
    }
}
