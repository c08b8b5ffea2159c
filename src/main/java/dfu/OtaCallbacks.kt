package dfu

import app.gartaro.ota.GartaroOtaView
import ota.BandOtaHelper

/**
 * The Y001 device page's side of a firmware update: what the page does at each step. The presenter reports the
 * steps through [GartaroOtaView]; each report is handed to the matching step here.
 */
interface OtaCallbacks : GartaroOtaView {
    fun setUpgradeProgress(progress: Int)

    fun onConnected()

    fun onDisconnected()

    fun showError(version: String)

    fun startUpdate()

    fun onFinish()

    fun onRetry()

    fun onUpdateComplete()

    fun showDialog()

    fun onRefresh()

    fun onDownloadStart()

    fun setOtaView(otaView: BandOtaHelper)

    override fun onUpdateProgress(progress: Int) = setUpgradeProgress(progress)

    override fun onOtaReady() = onConnected()

    override fun onUpdateFailed() = showError("")

    override fun onUpdateError() = showError("")

    override fun onUpdateInterrupted() = onRetry()

    override fun onUpdateAborted() = onUpdateComplete()

    override fun onUpdateSuccess(version: String) = onFinish()

    override fun onFilePushSuccess() = onFinish()
}
