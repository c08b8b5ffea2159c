/*
 * Wraps callback-based Alibaba Cloud OSS uploads and a Glide download as suspend functions that
 * resume with a Result instead of throwing. Each upload builds a PutObjectRequest for the
 * configured bucket with CRC64 checking on, then suspends until the OSS completion callback
 * resumes the continuation with the object key or an error. General uploads also forward byte
 * progress through ProgressForwarder and record their OSSAsyncTask in the companion map, which is
 * shared by every instance. A cancelled upload comes back as a CancellationException failure
 * rather than a generic error.
 */
package com.health.yanhe.feedback.oss.service

import android.app.Activity
import android.util.Log
import app.boot.AppBootLogger
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.bumptech.glide.Glide
import logging.Logger3
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * oss and bucketName are public mutable fields, and each request reads bucketName at the moment it
 * is built.
 */
class OssService(
    @JvmField var oss: OSS,
    @JvmField var bucketName: String,
    private val callback: AppBootLogger?,
) {
    /**
     * Receives the object key and the number of bytes sent so far, not a percentage.
     */
    interface ProgressListener {
        fun reportProgress(objKey: String, progress: Long)
    }

    private val logTag = "yhe_OssService"

    /**
     * Suspends until OSS reports completion. On success the Result holds the request's object key,
     * which is the objectName passed in.
     */
    suspend fun asyncPutHeadImage(objectName: String, localFilePath: String): Result<String> =
        suspendCancellableCoroutine { cont ->
            OSSLog.logDebug("upload start head")

            OSSLog.logDebug("create PutObjectRequest ")
            val put = PutObjectRequest(bucketName, objectName, localFilePath).apply {
                // Asks the SDK to check the transferred data with a CRC64 checksum.
                setCRC64(OSSRequest.CRC64Config.YES)
            }

            OSSLog.logDebug(" asyncPutObject ")
            oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    Logger3.withTag(logTag).log("UploadSuccess")
                    cont.resume(Result.success(request.objectKey), null)
                }

                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    Logger3.withTag(logTag).log("UploadFail")
                    // The service exception is assigned last, so when both exceptions are present
                    // its text wins. When both are null, the failure has an empty message.
                    var error = ""
                    clientException?.let {
                        error = it.toString()
                    }
                    serviceException?.let {
                        Logger3.withTag(logTag).log("RawMessage ${it.rawMessage}")
                        error = it.toString()
                    }
                    cont.resume(Result.failure(Throwable(error)), null)
                }
            })
        }

    suspend fun asyncUploadObj(
        objectName: String,
        localPath: String,
        listener: ProgressListener?
    ): Result<String> = suspendCancellableCoroutine { continuation ->
        val start = System.currentTimeMillis()
        val put = PutObjectRequest(bucketName, objectName, localPath).apply {
            setCRC64(OSSRequest.CRC64Config.YES)
            progressCallback = ProgressForwarder(listener)
        }
        Logger3.withTag(logTag).log("asyncPutObject $objectName")
        try {
            val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    Logger3.withTag(logTag).log("async upload onSuccess")
                    Log.d("PutObject", "UploadSuccess")
                    val end = System.currentTimeMillis()
                    OSSLog.logDebug("upload cost: ${(end - start) / 1000f}")
                    continuation.resume(Result.success(request.objectKey), null)
                }

                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    Logger3.withTag(logTag).log("async upload onFailure")
                    var error = ""
                    clientException?.let {
                        error = it.toString()
                        Logger3.withTag(logTag).log("clientExcepion info $it")
                        // A cancelled task resumes with CancellationException. The return skips
                        // the generic failure below, so the continuation is resumed only once.
                        if (it.isCanceledException) {
                            continuation.resume(Result.failure(CancellationException()), null)
                            return
                        }
                    }
                    serviceException?.let {
                        error = it.toString()
                        Logger3.withTag(logTag).log("serviceException info $it")
                    }
                    continuation.resume(Result.failure(Throwable(error)), null)
                }
            })
            // Recorded only after asyncPutObject returns a task. Reusing an objectName replaces
            // the earlier entry.
            pendingTasks[objectName] = task
        } catch (e: Exception) {
            Logger3.withTag(logTag).log("async upload error $e")
            continuation.resume(Result.failure(e), null)
        }
    }

    /**
     * Glide downloads the model into its cache and resumes with the local File. preload starts the
     * request without a view, and the Activity ties the request to that activity's lifecycle.
     */
    suspend fun loadHead(
        context: Activity,
        fileName: String,
    ): Result<File> = suspendCancellableCoroutine { cont ->
        Logger3.withTag("loadhead").log("---------------------")
        Glide.with(context).downloadOnly().load(fileName)
            .listener(HeadLoadListener(cont)).preload()
    }

    /**
     * Lives in the companion, so tasks from every OssService instance share one map.
     */
    companion object {
        // Upload tasks keyed by object key.
        @JvmField
        val pendingTasks = HashMap<String, OSSAsyncTask<*>>()
    }

}
