/*
 * Runs the band firmware upgrade screen on top of OtaUpgradeHelper. startUpgrade checks Bluetooth
 * and the device connection, shows the loadingDialog and hands control to the activity through
 * BandOtaListener. Progress calls keep the screen on and update that dialog, while the completion,
 * error and hide calls clear the flag and dismiss it. The other methods build AlertDialogBuilder
 * dialogs whose buttons call back into the activity, and several one-line aliases forward to them.
 * The activity must implement BandOtaListener, because the casts throw ClassCastException
 * otherwise.
 */
package ota

import android.app.Activity
import android.view.WindowManager
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import app.dialog.AlertDialogBuilder
import app.dialog.LoadingDialog
import app.zennevik.DialogListeners
import app.helper.BluetoothConstants
import text.StringUtils

class BandOtaHelper(activity: Activity) : OtaUpgradeHelper(activity) {

    val tag = "yhe_Y001OTAHelper"

    override fun startUpgrade(yheDeviceInfo: YheDeviceInfo, otaBinInfo: OtaBinInfo) {
        // Each failed check shows a message and returns before any dialog is created, so
        // onUpdateStart is reached only with Bluetooth on and the device connected.
        if (!BluetoothConstants.isBluetoothEnabled()) {
            activity.getString(R.string.please_open_blue).also {
                StringUtils.showMessage(it, "activity.getString(R.string.please_open_blue)", it, 18)
            }
            return
        }
        if (!yheDeviceInfo.connected) {
            activity.getString(R.string.home_ref_unconnent).also {
                StringUtils.showMessage(it, "activity.getString(R.string.home_ref_unconnent)", it, 18)
            }
            return
        }
        // The dialog is created once and then reused, so later progress and dismiss calls act on
        // the same instance that is shown here.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog?.show()
        (activity as BandOtaListener).onUpdateStart()
    }

    fun showError() {
        val alertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle(activity.getString(R.string.battery_low))
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), { (activity as BandOtaListener).onCancelUpdate() })
        // Confirming restarts the update through the activity and shows the loading dialog again,
        // but only if startUpgrade created one earlier.
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.sure), { (activity as BandOtaListener).onUpdateStart(); loadingDialog?.show() })
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()
    }

    fun onConnected() {

    }

    fun onDisconnected() {

    }

    fun showInterrupted() {
        // Progress is hidden first so that the loading dialog and the keep-screen-on flag are
        // cleared before the new dialog appears.
        hideProgress()
        val alertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.create()
        alertDialogBuilder.setTitle(activity.getString(R.string.disk_full_alert))
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.format), { (activity as BandOtaListener).onRetryUpdate() })
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), DialogListeners.CANCEL)
        alertDialogBuilder.show()
    }

    fun onUpdateComplete() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.dismiss()
    }

    fun onSuccess() {

    }

    fun onFinish() {

    }

    // Named apart on the JVM from the inherited download progress property's setter.
    @JvmName("setUpgradeProgress")
    fun setProgress(i: Int) {
        // The keep-screen-on flag is added on every progress call and is cleared only by
        // hideProgress, onUpdateComplete or showError(str).
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.setProgress(i)
    }

    fun showError(str: String?) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.dismiss()
    }

    fun hideProgress() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.dismiss()
    }

    fun showAborted() {
        val alertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle(activity.getString(R.string.notifyTitle))
        alertDialogBuilder.setMessage(activity.getString(R.string.bluetooth_tip_off))
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), DialogClickListener(alertDialogBuilder, 0))
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.open), MenuClickListener.ENABLE_BLUETOOTH)
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()
    }

    fun showFilePushSuccess() {
        // Nothing is shown if no loading dialog was ever created; otherwise a visible one is
        // dismissed before the non-cancelable dialog appears.
        loadingDialog?.let {
            if (it.isShowing()) loadingDialog?.dismiss()
            val alertDialogBuilder = AlertDialogBuilder(activity)
            alertDialogBuilder.create()
            alertDialogBuilder.reset()
            alertDialogBuilder.setNonCancelable()
            alertDialogBuilder.setTitle(activity.getString(R.string.exit_app))
            alertDialogBuilder.setPositiveButton(activity.getString(R.string.sure), DialogListeners.EXIT_APP)
            alertDialogBuilder.setNonCancelable()
            alertDialogBuilder.show()
        }
    }

    fun hideLoading() = hideProgress()

    fun confirmExit() = showFilePushSuccess()

    fun retry() = showInterrupted()

    fun showBluetoothOffDialog() = showAborted()

    fun cancelDownload() = pauseDownload()

    /**
     * Pauses the stored download task and closes the loading dialog, but leaves the keep-screen-on
     * flag as it is.
     */
    fun release() {
        pauseDownload()
        loadingDialog?.dismiss()
    }
}
