/*
 * Adapts OSS upload progress callbacks to the app's ProgressListener.
 */
package com.health.yanhe.feedback.oss.service

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.health.yanhe.feedback.oss.service.OssService.ProgressListener

class ProgressForwarder(
    private val listener: ProgressListener?
) : OSSProgressCallback<PutObjectRequest> {
    /**
     * Only the object key and bytes sent so far are forwarded. totalSize is dropped, and a null
     * listener ignores all updates.
     */
    override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
        listener?.reportProgress(request.objectKey,currentSize)
    }

}
