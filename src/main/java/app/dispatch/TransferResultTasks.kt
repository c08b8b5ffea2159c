package app.dispatch

import app.transfer3.SicheTransferManager

/** Posted to the main thread when a raw dial transfer ends: its caller hears 2. */
object TransferResultTasks {
    @JvmField
    val RAW_INSTALL_COMPLETE = Runnable { SicheTransferManager.callback?.onResult(2, 100) }
}
