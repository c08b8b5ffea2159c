/*
 * Sets up OTA upgrades. showDownloadPopup opens a bottom popup with a progress bar, picks a cache
 * file from the device type and starts a FileDownloader task. The task's OtaDownloadListener later
 * calls the subclass's startUpgrade. The popup, progress bar, progress value, loading dialog and
 * task are public state that the listener and subclasses read and change, and pauseDownload acts
 * on the last task stored.
 */
package ota

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.health.yanhe.App
import cn.bingoogolapple.progressbar.BGAProgressBar
import com.health.yanhe.doctornew.R
import com.health.yanhe.room.database.YheDeviceInfo
import app.dialog.LoadingDialog
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import java.io.File

abstract class OtaUpgradeHelper(val activity: Activity) {
    var popupWindow: PopupWindow? = null
    var progressBar: BGAProgressBar? = null
    var progress: Int = 0
    var loadingDialog: LoadingDialog? = null
    var downloadTask: BaseDownloadTask? = null
    val otaPackagePath = App.context.cacheDir.toString() + "${File.separator}BandManager/GartaroROMUpgrade${File.separator}ota_package.bin"
    val y006PackagePath = App.context.cacheDir.toString() + "${File.separator}BandManager/GartaroROMUpgrade${File.separator}y006_ota_package.bin"
    val otaZipPath = App.context.cacheDir.toString() + "${File.separator}BandManager/GartaroROMUpgrade${File.separator}ota/ota.zip"

    abstract fun startUpgrade(yheDeviceInfo: YheDeviceInfo, otaBinInfo: OtaBinInfo)

    fun setWindowAlpha(f: Float) {
        val attributes = activity.window.attributes
        attributes.alpha = f
        activity.window.attributes = attributes
    }

    fun showDownloadPopup(view: View, type: Int, otaBinInfo: OtaBinInfo, yheDeviceInfo: YheDeviceInfo) {
        // If a popup is still on screen the call returns, so repeated calls start no second task.
        popupWindow?.let {
            if (it.isShowing) return
        }
        val inflate: View = LayoutInflater.from(activity).inflate(R.layout.popupwindow_down, null)
        // -1 and -2 are Android's MATCH_PARENT width and WRAP_CONTENT height.
        popupWindow = PopupWindow(inflate, -1, -2)
        progressBar = inflate.findViewById<BGAProgressBar>(R.id.down_progressbar)
        popupWindow?.apply {
            isFocusable = true
            isOutsideTouchable = false
            animationStyle = R.style.PopupWindow
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
            setOnDismissListener(DismissListener(this@OtaUpgradeHelper))
        }
        // The activity window is dimmed to half opacity while the popup is open.
        setWindowAlpha(0.5f)
        val str = otaBinInfo.url
        val bar = progressBar!!
        // the download target depends on the device type
        val file = when (yheDeviceInfo.yheDeviceType.ordinal) {
            0 -> File(otaPackagePath)
            1 -> File(y006PackagePath)
            2 -> File(otaZipPath)
            3 -> File("")
            else -> throw NoWhenBranchMatchedException()
        }
        // The cache subfolders may not exist yet, so they are created before the downloader writes
        // the file.
        file.parentFile?.mkdirs()
        // setup must run before getImpl so that the downloader has an application context.
        FileDownloader.setup(activity.applicationContext)
        val task = FileDownloader.getImpl().create(str)
        task.setPath(file.path)
        task.setListener(OtaDownloadListener(this, bar, type, yheDeviceInfo, otaBinInfo))
        downloadTask = task
        if (!task.isRunning()) {
            downloadTask?.start()
        }
    }

    fun pauseDownload() {
        downloadTask?.pause()
    }
}
