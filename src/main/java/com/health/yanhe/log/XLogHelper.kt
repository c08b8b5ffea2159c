/*
 * Sets up Mars xlog to write rolling log files into a folder under the app's external Downloads
 * directory, then uploads those files to an OSS bucket. initLog opens the appender and initOss
 * builds the OSS service; autoUploadXLog does nothing useful until initOss has run, because
 * uploadXLog returns at once while ossService is null. An upload flushes the appender, sends each
 * file whose key is not yet recorded in the Room xlog table (and always the newest), records the
 * keys that succeeded, and posts them to the server. All background work shares one IO scope, and
 * delExpireDBData prunes old upload records.
 */
package com.health.yanhe.log

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.drake.net.Post
import com.health.yanhe.feedback.oss.service.OssService
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.XLogUploadInfo
import com.health.yanhe.task.DataUploadTask
import com.health.yanhe.user.UserHelper
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import logging.Logger3
import app.api.ApiPaths
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.helper.AppNotifySetter
import com.drake.net.utils.scopeNet
import uuid.UuidHelper
import com.health.yanhe.App
import java.io.File

object XLogHelper {
    val TAG: String by lazy { XLogHelper::class.java.simpleName }

    /**
     * Kept so that each autoUploadXLog call cancels the upload still running from the previous
     * call.
     */
    private var uploadJob: Job? = null

    /** A line about the watch with serial sn in the app's log. */
    fun writeLog(sn: String?, msg: String) = App.writeLog(App.instance, true, sn, msg)

    // Failures of coroutines started on the scope are only logged
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        try {
            Logger3.forTag(TAG).error("XLogHelper error $throwable")
        } catch (e: Throwable) {
        }
    }
    /**
     * With a SupervisorJob, a failing child does not cancel its siblings or the scope itself.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    private var ossService: OssService? = null

    /**
     * If getExternalFilesDir returns null, orEmpty leaves the root-relative path "/yanhelog/xlog".
     */
    fun getLogDir(context: Context) =
        "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath.orEmpty()}/yanhelog/xlog"

    fun initLog(context: Context) {
        try {
            // c++_shared is loaded first because marsxlog depends on it.
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")

            // logPath is the appender's cache directory in internal storage; fileDir holds the
            // finished files that uploadXLog lists.
            val logPath = context.filesDir.toString() + "/xlog"
            val fileDir = getLogDir(context)
            val xlog = Xlog()

            // Caps each file at 5 MB (5,242,880 bytes) and keeps files for seven days (604,800
            // seconds).
            Xlog.setMaxFileSize((1024 * 1024 * 5).toLong())
            Xlog.setMaxAliveTime((7 * 24 * 3600).toLong())

            Xlog.setConsoleLogOpen(false)
            Xlog.appenderOpen(
                Xlog.LEVEL_DEBUG,
                Xlog.AppednerModeAsync,
                logPath,
                fileDir,
                "yhe",
                0,
                ""
            )
            // Routes Mars Log calls to the opened appender; if any earlier step throws, this line
            // is never reached.
            Log.setLogImp(xlog)
        } catch (e: Throwable) {
            // UnsatisfiedLinkError (no native library) is an Error, not an Exception.
        }
    }

    /**
     * The OSS endpoint: the ossEndpoint setting (this machine's object store, at an IP address,
     * for which the client sends the Host header the configuration names) or the Aliyun one.
     */
    fun ossEndpoint(config: ClientConfiguration): String =
        AppNotifySetter.getValue("ossEndpoint").ifEmpty { "https://oss-cn-hangzhou.aliyuncs.com" }
            .also { config.ipWithHeader = java.net.URI(it).host }

    fun initOss() {
        val context = App.context
        // The credentials come from the assumeRole path joined directly onto the base URL, so the
        // base URL must end with a slash.
        val authCredentialProvider =
            OSSAuthCredentialsProvider(AppNotifySetter.getValue("debugUrl").ifEmpty { "https://cn.api.vendor.example/" } + "yhe/common/assumeRole")
        val config = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000 // 连接超时
            socketTimeout = 15 * 1000 // Socket超时
            maxConcurrentRequest = 5 // 最大并发请求数
            maxErrorRetry = 2 // 失败后最大重试次数
        }
        val clinet =
            OSSClient(context, ossEndpoint(config), authCredentialProvider, config)
        // The bucket name matches the "tag" that uploadXLog sends to the server.
        ossService = OssService(clinet, "yhe-logs", null)
    }

    private suspend fun uploadXLog() {
        if (ossService == null) return
        val logDir = getLogDir(App.context)
        val file = File(logDir)
        if (!file.exists() || !file.isDirectory) return
        val fileList = file.listFiles()
        if (fileList.isNullOrEmpty()) {
            Logger3.forTag(TAG).info("no xlog file")
            return
        }
        val debugUrl = AppNotifySetter.getValue("debugUrl")
        val baseUrl = if (TextUtils.isEmpty(debugUrl)) "https://cn.api.vendor.example/" else AppNotifySetter.getValue("debugUrl")
        // The environment segment is "test" only when the base URL contains the test host;
        // otherwise it is "zh".
        val env = if (baseUrl.contains("vendor-test.example")) "test" else "zh"
        // The key prefix uses the user id when logged in and the device uuid otherwise; for user
        // 42 and file a.xlog the key becomes xlog/zh/42/android/a.xlog.
        val pre = "xlog" + File.separator + env + File.separator + (if (UserHelper.isLoggedIn()) UserHelper.userId else UuidHelper.uuid) + File.separator + "android"
        // Files already uploaded are skipped, except the newest one, which is always uploaded again
        val deferredList = fileList.sortedBy { it.name }.filterIndexed { index, file ->
            val key = "$pre${File.separator}${file.name}"
            // This blocking DAO query is acceptable here because uploadXLog only runs inside the
            // IO-dispatched scope.
            !AppDatabase.xLogDao().isUploaded(key) || index == fileList.size - 1
        }.map {
            // Uploads run concurrently, and the client allows at most five requests at a time.
            scope.async { ossService!!.asyncUploadObj("$pre${File.separator}${it.name}", it.absolutePath, null) }
        }
        // Waits for every upload; only the values of successful results, the OSS keys, are kept.
        val fileOssSuccess = deferredList.awaitAll()
            .filter { it.isSuccess }
            .mapNotNull { it.getOrNull() }
        // Stored in seconds, the same unit as the cutoff used in delExpireDBData.
        val currentTime = System.currentTimeMillis() / 1000
        val ossLogs = fileOssSuccess.map { oss_key ->
            XLogUploadInfo(
                0,
                currentTime,
                oss_key,
                1,
                null,
            )
        }
        // Recording these keys is what lets isUploaded skip the files on the next run.
        AppDatabase.xLogDao().insertAll(ossLogs)
        if (fileOssSuccess.isNotEmpty()) {
            Logger3.forTag(TAG).info("start upload xlog to server")
            // The server call is not awaited by uploadXLog; a failure is only logged.
            scopeNet {
                Post<Any>("yhe/common/deviceLogSave") {
                    json(mapOf("files" to fileOssSuccess, "uuid" to UuidHelper.uuid, "tag" to "yhe-logs"))
                }.await()
            }.catch {
                Logger3.forTag(TAG).info("upload xlog to server fail ${it.message}")
            }
        } else {
            Logger3.forTag(TAG).info("oss some fail")
        }
    }

    fun autoUploadXLog() {
        Logger3.forTag(TAG).info("autoUploadXLog start")
        if (!App.logEnabled) {
            Logger3.forTag(TAG).info("autoUploadXLog close")
            return
        }
        uploadJob?.cancel()
        uploadJob = scope.launch {
            // true flushes synchronously, so lines buffered by the async appender reach the files
            // before they are listed.
            Log.appenderFlush(true)
            uploadXLog()
        }
    }

    /*************** 上传连接日志 ******************/

    fun uploadConnectLog(deviceId: String?, msg: String) {
        if (!App.logEnabled) {
            return
        }
        Logger3.forTag(TAG).info("uploadConnectLog deviceId $deviceId msg $msg")
        DataUploadTask.isUploading = true
        scopeNet {
            Post<Any>(ApiPaths.connectIssues) {
                json("msg" to msg, "deviceId" to deviceId)
            }
        }.catch {
            Logger3.forTag(TAG).info("uploadConnectLog fail ${it.message}")
        }
    }

    fun delExpireDBData() {
        scope.launch {
            // The 5-second delay puts the pruning off until after startup.
            delay(5000)
            // Cutoff is now minus 1,296,000 seconds (15 days); with now = 2,000,000 it is 704,000.
            val weekAgo = System.currentTimeMillis() / 1000 - 15 * 24 * 3600
            Logger3.forTag(TAG).info("delExpireData xlog $weekAgo")
            AppDatabase.xLogDao().deleteBefore(weekAgo)
        }
    }

}
