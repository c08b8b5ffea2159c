package app.dispatch

import app.transfer3.SicheTransferManager

/** Posted to the main thread when a dial push has reached the watch: its caller hears 2 (done). */
object TransferSuccessTasks {
    @JvmField
    val PUSH_SUCCESS = Runnable { SicheTransferManager.callback?.onResult(2, 100) }
}
