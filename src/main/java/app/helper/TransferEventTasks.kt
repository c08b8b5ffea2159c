package app.helper

import app.transfer3.SicheTransferManager

/** Posted to the main thread when a dial transfer stops: the watch gone (-1), or finished (3). */
object TransferEventTasks {
    @JvmField
    val RAW_DEVICE_STATE_CHANGED = Runnable { SicheTransferManager.callback?.onResult(-1, 0) }
    @JvmField
    val PUSH_FINISHED = Runnable { SicheTransferManager.callback?.onResult(3, 0) }
}
