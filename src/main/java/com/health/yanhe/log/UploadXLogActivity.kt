/*
 * Uploads each entry of the app's log directory to object storage and then reports the uploaded
 * results to the backend. onCreate builds an OSS client, cancels uploads still listed in
 * OssService.pendingTasks, sets the status to -1 and launches updateXlog on the shared main-thread
 * scope. updateXlog totals the entry sizes, starts one async upload per entry, waits for all of
 * them and turns the outcome into status 0 or 1 with a toast. Every view model change calls
 * invalidate, which rebuilds the list.
 */
package com.health.yanhe.log

import android.os.Bundle
import android.text.TextUtils
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.oss.service.OssService
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.user.UserHelper
import app.helper.AppNotifySetter
import uuid.UuidHelper
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import logging.Logger3
import models.LogEpoxyModel_
import app.callbacks2.ToastRunnable
import app.event.BroadcastBinder.postEvent as postTransient
import app.boot.AppBootLogger
import app.boot.UploadListener

@Route(path = "/xlog/upload")
class UploadXLogActivity : RVBaseActivity(), UploadListener {

    /**
     * Holds the total byte count and the upload status that the list renders.
     */
    val viewModel: XLogViewModel by viewModel()
    private lateinit var mService: OssService
    /**
     * Sum of the log entry lengths. Only updateXlog writes it.
     */
    private var totalBytes = 0L

    companion object {
        /**
         * Lives in the companion, so it is not tied to any one activity instance. SupervisorJob
         * keeps one failed child from cancelling the others.
         */
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        private suspend fun updateXlog(activity: UploadXLogActivity) {
            val xlogDir = XLogHelper.getLogDir(activity)
            val xlogDirFile = File(xlogDir)
            // An empty or missing directory returns early, which leaves the status at -1.
            if(!xlogDirFile.exists() || !xlogDirFile.isDirectory) {return}
            if(xlogDirFile.listFiles().isNullOrEmpty()) {return}
            // A stored debug URL overrides the default base, and the base URL decides the
            // environment segment.
            val baseUrl: String = if (TextUtils.isEmpty(AppNotifySetter.getString("debugUrl"))) {
                "https://cn.api.vendor.example/"
            } else {
                AppNotifySetter.getString("debugUrl")
            }

            val env = if (baseUrl.contains("vendor-test.example")) {
                "test"
            } else {
                "zh"
            }
            // Builds the key prefix xlog/<env>/<userId, or uuid when logged out>/android.
            val folderClient = "xlog" + File.separator + env + File.separator + (if (UserHelper.isLoggedIn()) UserHelper.userId else {
                UuidHelper.uuid
            }) + File.separator + "android"

            var totalBytes = 0L
            xlogDirFile.listFiles()?.forEach {
                totalBytes += it.length()
            }
            activity.totalBytes = totalBytes
            activity.viewModel.updateFileTotal(activity.totalBytes)

            Logger3.tag(activity.logT).d("totalBytes ${activity.totalBytes} file count ${xlogDirFile.listFiles()!!.size} ")

            val taskList =   xlogDirFile.listFiles()!!.map {
                   // Epoch seconds are joined to the file name with no separator. For example,
                   // 1234 and app.xlog give prefix/1234app.xlog.
                   val  targetObjectKey = folderClient + File.separator + (System.currentTimeMillis() / 1000) + it.name
                    return@map scope.async {
                        activity.mService.asyncUploadObj(targetObjectKey, it.absolutePath, XLogUploadCallback(activity))
                    }

                }
            val datas =    taskList.awaitAll()

            // If any upload was cancelled, the method leaves without changing the status or
            // showing a toast.
            if(datas.any { it.exceptionOrNull() is CancellationException}) return

            // One failed upload is enough to mark the whole batch failed, and then no save request
            // is sent.
            if (datas.any { it.isFailure }) {
                activity.viewModel.setUploadStatus(1)
                postTransient(
                    ToastRunnable(
                        R.string.FA0151,
                        1
                    )
                )
                Logger3.tag("uploadxlog").d("----fail---")
            } else {
                Logger3.tag("uploadxlog").d("----success---")
                // Sends every upload result to the backend, tagged with the bucket name. The
                // request is bound to the activity's lifecycle.
                activity.scopeNetLife {
                    Post<Any>("yhe/common/deviceLogSave"){
                        json(mapOf(
                            "files" to datas.map { it.getOrNull()},
                            "uuid" to UuidHelper.uuid,
                            "tag" to "yhe-logs"
                        ))
                    }.await()
                }
                    .`finally` { e ->
                        if (e == null) {
                            // Success is reported only after the save request finishes without an
                            // error.
                            activity.viewModel.setUploadStatus(0)
                            postTransient(
                                ToastRunnable(
                                    R.string.FA0150,
                                    1
                                )
                            )
                        }
                        // Cancellation is excluded so that leaving the screen does not show a
                        // failure.
                        if (e != null && e !is CancellationException) {
                            activity.viewModel.setUploadStatus(1)
                            postTransient(
                                ToastRunnable(
                                    R.string.FA0151,
                                    1
                                )
                            )
                        }
                }
            }
        }
    }


    override fun getLayoutId() = R.string.FA0147

    /**
     * Renders a single log item from the current view model state.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) {
        add(LogEpoxyModel_().id("manager").item(it))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //创建OSSClient实例。yhe/common/assumeRole
        var uploadListenerDebug =
            AppBootLogger(this, this)
        // Fetches storage credentials from the backend's assumeRole endpoint and falls back to the
        // default base when no debug value is set.
        val credentialProvider = OSSAuthCredentialsProvider(AppNotifySetter.getValue("debugUrl").ifEmpty { "https://cn.api.vendor.example/" } + "yhe/common/assumeRole");
        val conf = ClientConfiguration()
        // Uses 15-second timeouts, at most 5 parallel requests and 2 retries per request.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2

        val oss = OSSClient(this, XLogHelper.ossEndpoint(conf), credentialProvider, conf)
        // The bucket name here matches the tag sent in the save request.
        mService = OssService(oss, "yhe-logs", uploadListenerDebug)
        viewModel.onEach {
            invalidate()
        }

        // 取消之前未完成的上传任务
        for(task in OssService.pendingTasks.values){
            // Stops uploads left from an earlier visit so they do not run alongside the new batch.
            task.cancel()
        }

       scope.launch {
           // Status -1 means the upload is in progress until updateXlog sets 0 or 1.
           viewModel.setUploadStatus(-1)
           updateXlog(this@UploadXLogActivity)
       }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLogPathChanged(log: String) {    }

    /**
     * Progress callbacks are ignored; the screen shows only the total size and the final status.
     */
    override fun onUploadProgress(currentSize: String?, totalSize: String?) {   }
}
