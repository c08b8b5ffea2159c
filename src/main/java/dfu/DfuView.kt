package dfu

/**
 * What a DFU (y001 firmware-style file push) presenter tells its screen: the transfer's progress,
 * end, failure and retry, and the watch's link coming and going.
 */
interface DfuView {
    fun showDialog()
    fun onSuccess()
    fun showError(version: String)
    fun onProgress(state: Int)
    fun onFinish()
    fun onRetry()
    fun onUpdateComplete()
    fun onConnected()
    fun onDisconnected()
}
