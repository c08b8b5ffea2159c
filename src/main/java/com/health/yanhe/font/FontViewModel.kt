package com.health.yanhe.font

import app.font.FontState
import com.airbnb.mvrx.MavericksViewModel
import com.health.yanhe.App
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File

/**
 * The font send screen's state: the step (-1 checking the watch, 0 downloading, 1 sending), the
 * percent of the current step (progressType 0 download, 1 transfer), and when the transfer began
 * and ended.
 */
class FontViewModel(initialState: FontState) : MavericksViewModel<FontState>(initialState) {
    /** The font package's download while it runs; the screen cancels it when left mid-download. */
    var downloadTask: BaseDownloadTask? = null

    fun setStatus(status: Int) = setState { copy(state = status) }

    fun setProgress(progress: Int) = setState { copy(progress = progress) }

    /** The download is over: the percent from now on is the transfer's. */
    fun updateProgressType() = setState { copy(progressType = 1) }

    fun updateStartTime(time: Long) = setState { copy(startTime = time) }

    fun updateEndTime(time: Long) = setState { copy(endTime = time) }

    fun updateRemindTime(time: Long) = setState { copy(remindTime = time) }

    /** Downloads the font package to [fontFile], reporting its percent; the result is the file or the download's error. */
    suspend fun downloadFile(url: String?): Result<File> = suspendCancellableCoroutine { cont ->
        val file = fontFile()
        file.parentFile?.mkdirs()
        FileDownloader.setup(App.context)
        val task = FileDownloader.getImpl().create(url).setPath(file.path).setListener(object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                if (totalBytes > 0) {
                    setState { copy(progress = soFarBytes * 100 / totalBytes, currentDownload = soFarBytes.toLong(), fileSize = totalBytes.toLong()) }
                }
            }

            override fun completed(task: BaseDownloadTask?) {
                setProgress(100)
                if (cont.isActive) cont.resume(Result.success(file), null)
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

            override fun error(task: BaseDownloadTask?, e: Throwable) {
                if (cont.isActive) cont.resume(Result.failure(e), null)
            }

            override fun warn(task: BaseDownloadTask?) {}
        })
        downloadTask = task
        cont.invokeOnCancellation { task.pause() }
        task.start()
    }

    companion object {
        /** Where the font package is downloaded to, and read from when it is sent. */
        fun fontFile(): File = app.ble.ota.OtaTask.packageFile(4)
    }
}
