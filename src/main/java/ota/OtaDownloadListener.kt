package ota

import app.calendar.SettingsClickListener
import cn.bingoogolapple.progressbar.BGAProgressBar
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.room.database.YheDeviceInfo
import com.qmuiteam.qmui.arch.effect.a_2
import app.dialog.AlertDialogBuilder
import download.DownloadTask
import firmware.OtaBinInfo
import logging.Logger3
import app.util.MiscHelpers
import app.util.SportHelpers

class OtaDownloadListener(private val otaUpgradeHelper: OtaUpgradeHelper, private val progressBar: BGAProgressBar, private val type: Int, private val yheDeviceInfo: YheDeviceInfo, private val otaBinInfo: OtaBinInfo) : a_2() {

    override fun G(task: DownloadTask?) {
        Logger3.tag("otadownload").log("BaseDownloadTask completed")
        otaUpgradeHelper.popupWindow?.dismiss()
        if (type == 1) {
            otaUpgradeHelper.startUpgrade(yheDeviceInfo, otaBinInfo)
        } else if (type == 2) {
            val alertDialogBuilder = AlertDialogBuilder(otaUpgradeHelper.activity)
            alertDialogBuilder.create()
            alertDialogBuilder.reset()
            alertDialogBuilder.setTitle(otaUpgradeHelper.activity.getString(R.string.down_complete_update_now))
            alertDialogBuilder.setNegativeButton(otaUpgradeHelper.activity.getString(R.string.cancel), SettingsClickListener.CANCEL)
            alertDialogBuilder.setPositiveButton(otaUpgradeHelper.activity.getString(R.string.sure), OtaClickListener(otaUpgradeHelper, yheDeviceInfo, otaBinInfo))
            alertDialogBuilder.setNonCancelable()
            alertDialogBuilder.show()
        }
    }

    override fun a0(task: DownloadTask?) {
        Logger3.tag("otadownload").log("BaseDownloadTask warn")
    }

    override fun W(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
        Logger3.tag("otadownload").log("BaseDownloadTask pending soFarBytes $soFarBytes totalBytes $totalBytes")
    }

    override fun X(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
        otaUpgradeHelper.progress = (soFarBytes.toFloat() / totalBytes * 100).toInt()
        progressBar.max = 100
        progressBar.progress = otaUpgradeHelper.progress
    }

    override fun V(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
        Logger3.tag("otadownload").log("BaseDownloadTask paused soFarBytes $soFarBytes totalBytes $totalBytes")
    }

    override fun J(task: DownloadTask?, e: Throwable) {
        XLogHelper.uploadConnectLog(yheDeviceInfo.sn, "ota download fail")
        MiscHelpers.reportError("BaseDownloadTask error ", e, Logger3.tag("otadownload"))
        otaUpgradeHelper.popupWindow?.dismiss()
        SportHelpers.postEvent(R.string.ota_file_download_fail, 1)
    }
}
