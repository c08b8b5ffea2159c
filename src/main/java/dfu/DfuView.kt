package dfu

import app.gartaro.ota.GartaroOtaView

/**
 * What a DFU (y001 firmware-style file push) presenter tells its screen: the transfer's progress,
 * end, failure and retry, and the watch's link coming and going. The presenters' shared base
 * (BaseDfuPresenter) speaks GartaroOtaView; its calls reach these members as the base named them
 * for this screen: progress, stopped and low battery (onDisconnected), fail view (onSuccess),
 * Bluetooth off (onUpdateComplete).
 */
interface DfuView : GartaroOtaView {
    fun showDialog()
    fun onSuccess()
    fun showError(version: String)
    fun onProgress(state: Int)
    fun onFinish()
    fun onRetry()
    fun onUpdateComplete()
    fun onConnected()
    fun onDisconnected()

    override fun onUpdateProgress(progress: Int) = onProgress(progress)
    override fun onUpdateStopped() = onDisconnected()
    override fun onUpdateError() = onDisconnected()
    override fun onUpdateFailed() = onSuccess()
    override fun onUpdateAborted() = onUpdateComplete()
    override fun onUpdateSuccess(version: String) {}
    override fun onOtaReady() {}
    override fun onUpdateInterrupted() {}
    override fun onFilePushSuccess() {}
}
