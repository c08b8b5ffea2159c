package com.health.yanhe.task

/** The upload of the watch's data to the server; isUploading is set while a report is being sent. */
object DataUploadTask {
    @JvmField
    var isUploading = false
}
