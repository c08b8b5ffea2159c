package dial.sync

import java.util.concurrent.Executors

/**
 * The dial commands' queue: one thread runs the queued blocks in turn. An adder that stays on the
 * communication runs on that thread, so later blocks wait for its answer; any other adder starts on
 * a thread of its own. Either way its result goes to its listener on the main thread.
 */
class BleCommand private constructor() {
    fun addCommunicate(adder: DialSyncAdder) {
        if (!adder.stayOnCommunicate) {
            adder.start()
            return
        }
        adder.execute()
    }

    companion object {
        private val queue = Executors.newSingleThreadExecutor { Thread(it, "BleCommand") }
        private val command = BleCommand()

        fun async(block: BleCommand.() -> Unit) {
            queue.execute { command.block() }
        }
    }
}
