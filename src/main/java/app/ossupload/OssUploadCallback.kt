/*
 * Completion callback for an OSS put-object upload. On success it logs the ETag, request id and
 * elapsed seconds, then passes the object key and local path to the service's callback. On failure
 * it logs any service exception's raw message and reports the object key.
 */
package app.ossupload

import android.util.Log
import app.logging.Logger3
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.health.yanhe.feedback.oss.service.OssService

class OssUploadCallback(private val startTimeMillis: Long,private val ossService:OssService,private val localPath:String?): OSSCompletedCallback<OSSRequest?, OSSResult?> {

    override fun onSuccess(request: OSSRequest?, result: OSSResult?) {
        // Both casts require a PutObjectRequest and a PutObjectResult; any other type throws
        // ClassCastException before anything is logged or reported.
        val putObjectRequest = request as PutObjectRequest
        val putObjectResult = result as PutObjectResult
        Log.d("PutObject", "UploadSuccess")
        Log.d("ETag", putObjectResult.eTag)
        Log.d("RequestId", putObjectResult.requestId)
        val endTimeMillis = System.currentTimeMillis()
        // Elapsed seconds since the start timestamp given at construction; for example, 1500 ms
        // becomes 1.5.
        val cost = (endTimeMillis - startTimeMillis) / 1000f
        OSSLog.logDebug("upload cost: $cost")

        // When the service has no callback set, the upload finishes with nothing notified beyond
        // the log lines.
        ossService.callback?.onUploadSuccess(putObjectRequest.objectKey, localPath)
        ossService.callback?.apply {

            val str = """
                        Bucket: ${ossService.bucketName}
                        Object: ${putObjectRequest.objectKey}
                        ETag: ${putObjectResult.eTag}
                        RequestId: ${putObjectResult.requestId}
                        Callback: ${putObjectResult.serverCallbackReturnBody}
                        """.trimIndent()
        }
    }

    override fun onFailure(request: OSSRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        val putObjectRequest = request as PutObjectRequest
        // 请求异常。
        clientException?.toString()
        serviceException?.apply {
            Logger3.tag(ossService.TAG).log("RawMessage "+this.rawMessage)

        }
        // The failure is reported by object key only, whether the error came from the client or
        // the service side.
        ossService.callback?.onUploadFailure(putObjectRequest.objectKey)
    }

}
