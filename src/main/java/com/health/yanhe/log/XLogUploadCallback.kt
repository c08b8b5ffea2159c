package com.health.yanhe.log

import com.health.yanhe.feedback.oss.service.OssService

/** Hands each file's upload progress to the log upload screen's state. */
class XLogUploadCallback(private val activity: UploadXLogActivity) : OssService.ProgressListener {
    override fun reportProgress(objKey: String, progress: Long) {
        activity.viewModel.updateProgress(objKey, progress)
    }
}
