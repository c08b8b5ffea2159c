package ota

import android.app.Activity
import android.view.WindowManager
import app.calendar.ClickDispatcher2
import app.calendar.MultiClickListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import app.dialog.AlertDialogBuilder
import app.dialog.LoadingDialog
import firmware.OtaBinInfo
import app.zennevik.DialogListeners
import app.helper.BluetoothConstants
import strings.StringUtils
import upgrade.OtaView

class BandOtaHelper(activity: Activity) : OtaUpgradeHelper(activity), OtaView {

    val tag = "yhe_Y001OTAHelper"

    override fun startUpgrade(yheDeviceInfo: YheDeviceInfo, otaBinInfo: OtaBinInfo) {
        if (!BluetoothConstants.isBluetoothEnabled()) {
            activity.getString(R.string.please_open_blue).also {
                StringUtils.showToast(it, "activity.getString(R.string.please_open_blue)", it, 18)
            }
            return
        }
        if (!yheDeviceInfo.connected) {
            activity.getString(R.string.home_ref_unconnent).also {
                StringUtils.showToast(it, "activity.getString(R.string.home_ref_unconnent)", it, 18)
            }
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog?.show()
        (activity as OtaActivity).startOtaUpgrade()
    }

    override fun showDialog() {
        val alertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle(activity.getString(R.string.battery_low))
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), MultiClickListener(alertDialogBuilder, this))
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.sure), ActionClickListener(this, alertDialogBuilder, 0))
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()
    }

    override fun onConnected() {

    }

    override fun onDisconnected2() {

    }

    override fun onRetry() {
        hideLoading()
        val alertDialogBuilder = AlertDialogBuilder(activity)
        alertDialogBuilder.create()
        alertDialogBuilder.setTitle(activity.getString(R.string.disk_full_alert))
        alertDialogBuilder.setPositiveButton(activity.getString(R.string.format), ClickDispatcher2(this, 8))
        alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel), DialogListeners.CANCEL)
        alertDialogBuilder.show()
    }

    override fun onUpdateComplete() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.dismiss()
    }

    override fun onSuccess() {

    }

    override fun onFinish() {

    }

    override fun setProgress(i: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.setProgress(i)
    }

    override fun showError(str: String?) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.dismiss()
    }

    fun hideLoading() {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadingDialog?.dismiss()
    }

    fun showBluetoothOffDialog() {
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

    fun confirmExit() {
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
}
