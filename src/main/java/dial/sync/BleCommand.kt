package dial.sync

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * The dial commands' queue: one thread runs the queued blocks in turn. An adder that stays on the
 * communication runs on that thread, so later blocks wait for its answer; its result then goes to
 * its listener on the main thread. Any other adder starts on a thread of its own.
 */
class BleCommand private constructor() {
    fun addCommunicate(adder: DialSyncAdder) {
        if (!adder.stayOnCommunicate) {
            adder.start()
            return
        }
        adder.execute()
        main.post { adder.listener.onResult(adder, adder.result) }
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())
        private val queue = Executors.newSingleThreadExecutor { Thread(it, "BleCommand") }
        private val command = BleCommand()

        fun async(block: BleCommand.() -> Unit) {
            queue.execute { command.block() }
        }
    }
}
