/*
 * Receives FileDownloader callbacks for one OTA package download and reports them to the
 * OtaUpgradeHelper that started it. Progress goes into the helper's progress field and the popup's
 * progress bar. Completion and failure both close the helper's popup. After that, completion
 * either starts the upgrade or asks first, depending on type.
 */
package ota

import app.zennevik.DialogListeners
import cn.bingoogolapple.progressbar.BGAProgressBar
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.room.database.YheDeviceInfo
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import app.dialog.AlertDialogBuilder
import logging.Logger3
import app.util.MiscHelpers
import app.util.SportHelpers

class OtaDownloadListener(private val otaUpgradeHelper: OtaUpgradeHelper, private val progressBar: BGAProgressBar, private val type: Int, private val yheDeviceInfo: YheDeviceInfo, private val otaBinInfo: OtaBinInfo) : FileDownloadListener() {

    override fun completed(task: BaseDownloadTask?) {
        Logger3.tag("otadownload").log("BaseDownloadTask completed")
        otaUpgradeHelper.popupWindow?.dismiss()
        // Type 1 upgrades at once, type 2 asks for confirmation first, and any other type only
        // closes the popup.
        if (type == 1) {
            otaUpgradeHelper.startUpgrade(yheDeviceInfo, otaBinInfo)
        } else if (type == 2) {
            val alertDialogBuilder = AlertDialogBuilder(otaUpgradeHelper.activity)
            alertDialogBuilder.create()
            alertDialogBuilder.reset()
            alertDialogBuilder.setTitle(otaUpgradeHelper.activity.getString(R.string.down_complete_update_now))
            alertDialogBuilder.setNegativeButton(otaUpgradeHelper.activity.getString(R.string.cancel), DialogListeners.CANCEL)
            alertDialogBuilder.setPositiveButton(otaUpgradeHelper.activity.getString(R.string.sure), OtaClickListener(otaUpgradeHelper, yheDeviceInfo, otaBinInfo))
            alertDialogBuilder.setNonCancelable()
            alertDialogBuilder.show()
        }
    }

    override fun warn(task: BaseDownloadTask?) {
        Logger3.tag("otadownload").log("BaseDownloadTask warn")
    }

    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        Logger3.tag("otadownload").log("BaseDownloadTask pending soFarBytes $soFarBytes totalBytes $totalBytes")
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        // A zero or unknown total gives no usable ratio, so those callbacks are skipped and the
        // last progress value stays.
        if (totalBytes <= 0) return
        // The percentage is truncated toward zero. For example, 512 of 2048 bytes gives 25.0,
        // which becomes 25.
        otaUpgradeHelper.progress = (soFarBytes.toFloat() / totalBytes * 100).toInt()
        progressBar.max = 100
        progressBar.progress = otaUpgradeHelper.progress
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
        Logger3.tag("otadownload").log("BaseDownloadTask paused soFarBytes $soFarBytes totalBytes $totalBytes")
    }

    override fun error(task: BaseDownloadTask?, e: Throwable) {
        // orEmpty turns a null serial number into an empty string, so the log call still gets a
        // non-null value.
        XLogHelper.uploadConnectLog(yheDeviceInfo.sn.orEmpty(), "ota download fail")
        MiscHelpers.reportError("BaseDownloadTask error ", e, Logger3.tag("otadownload"))
        otaUpgradeHelper.popupWindow?.dismiss()
        SportHelpers.postEvent(R.string.ota_file_download_fail, 1)
    }
}
