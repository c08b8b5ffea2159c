/*
 * Pushes a dial package to a watch through the shared watchface push manager and reports the
 * outcome on the main thread. sendHeader writes a 12-byte header whose last four bytes carry a
 * type chosen from the recommend and local flags. pushFile points the manager's callback at
 * SicheTransferListener. Under the manager's lock, it then checks the busy state, the cache dir,
 * the zip path and the file, recreates the cache dir and starts unzipping on a new thread; the
 * unzip callback continues the push.
 */
package app.transfer3

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.camera.internal.SdkLog
import app.devicesettings.DeviceSupportUtils
import app.dispatch.TransferSuccessTasks
import app.goal.ui.GoalActionTask
import app.helper.TransferEventTasks
import app.util.CommandWriter
import app.util2.AppUtils
import com.sifli.siflicore.error.SFError
import com.tormeria.sdk.ble.ext.BaseCallback
import dial.config.CustomDialBean
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import navigation.AlarmNavigation
import unzip.UnzipRunnable
import watchface.PushCallback
import watchface.UnzipDoneCallback
import watchface.WatchfacePushManager

/**
 * 私有协议传输管理器（sifli）：发送 HEADER，调用 SDK 推送表盘文件
 */
object SicheTransferManager {

    val handler = Handler(Looper.getMainLooper())

    val transferListener: PushCallback = SicheTransferListener()

    /**
     * 发送 12 字节 HEADER，末 4 字节为大端类型值
     */
    @JvmStatic
    fun sendHeader(dial: CustomDialBean, recommend: Boolean, isLocal: Boolean) {
        // Recommend wins over local: recommend=true gives 0, recommend=false with isLocal=true
        // gives 1, and anything else gives 2.
        val t: Long = if (recommend) 0 else if (isLocal) 1 else 2
        val bs = ByteArray(12)
        bs[0] = -83
        bs[1] = 0
        bs[2] = 0
        bs[3] = 0
        bs[4] = 0
        bs[5] = 0
        bs[6] = 0
        bs[7] = 0
        // The type is packed big-endian into bytes 8 to 11; for t=2, bytes 8 to 10 are 0 and byte
        // 11 is 2.
        bs[8] = (((t shr 24) and 255).toByte())
        bs[9] = (((t shr 16) and 255).toByte())
        bs[10] = (((t shr 8) and 255).toByte())
        bs[11] = (((t) and 255).toByte())
        CommandWriter.write("", bs, true, 0)
    }

    /**
     * lastPercent lives in this object, so it carries over between pushes and is only updated by
     * onProgress.
     */
    var lastPercent = 0
    var busy = false
    /**
     * Progress reaches this callback on the main thread as onResult(1, percent).
     */
    var callback: BaseCallback<Int>? = null

    @JvmStatic
    fun pushFile(zipPath: String?, mac: String?, mode: Int) {
        val type = DeviceSupportUtils.getLocalDeviceType(mac.orEmpty())
        if (WatchfacePushManager.instance == null) {
            WatchfacePushManager.instance = WatchfacePushManager()
        }
        val mgr = WatchfacePushManager.instance!!
        // transferListener is a val of this singleton object, so the weak reference to it stays
        // reachable.
        mgr.callbackRef = WeakReference(transferListener)
        // The device flag is true only when the local device type for this mac is 2.
        val isIMX678 = type == 2
        mgr.session?.deviceTypeFlag = isIMX678
        // Holding the manager's lock makes the busy check and setting pushing=true atomic against
        // other callers that lock the same manager.
        synchronized(mgr) {
            if (mgr.pushing || mgr.session.currentTask != null) {
                SdkLog.warn("SFWatchfaceFilePushManager", "pushWatchfaceFile is busy!")
                return
            }
            mgr.pushing = true
            // From here on, each failure is reported through notifyError with an SFError code and
            // returns before any unzipping.
            if (TextUtils.isEmpty(mgr.cacheDir)) {
                mgr.notifyError(SFError(100, "sdk was not inited,please call init method first."))
                return
            }
            SdkLog.infoFormat("SFWatchfaceFilePushManager", "pushWatchfaceFile1 mac=%s,zipPath=%s,maxFileSliceLength=%d,withByteAlign=%s", mac, zipPath, 4096, java.lang.Boolean.valueOf(false))
            if (TextUtils.isEmpty(zipPath)) {
                mgr.notifyError(SFError(15, "zipPath is null or empty"))
                return
            }
            if (!AppUtils.isFileExist(zipPath!!)) {
                mgr.notifyError(SFError(15, "zip path is not exist.path=$zipPath"))
                return
            }
            // The cache directory must be recreated successfully, or the push fails with code 160.
            if (!AppUtils.recreateDir(mgr.cacheDir)) {
                mgr.notifyError(SFError(160, "fail to create unzip directory"))
                return
            }
            SdkLog.debug("SFWatchfaceFilePushManager", "create cache dir success.path=${mgr.cacheDir}")
            val unzipper = mgr.unzipper
            val unzipDir = mgr.cacheDir
            val unzipCallback = UnzipDoneCallback(mgr, zipPath, mac, mode, false)
            // 解压在后台线程进行，完成后由 unzipCallback 继续推送
            SdkLog.infoFormat("", "unzipAsync zipFilePath=%s,outputDir=%s", zipPath, unzipDir)
            unzipper.callback = unzipCallback
            // The thread is started while the lock is held, but the unzip runs on that thread, so
            // pushFile returns at once.
            Thread(UnzipRunnable(unzipper, zipPath, unzipDir)).start()
        }
    }

    internal class SicheTransferListener : PushCallback() {
        override fun onProgress(sent: Long, total: Long) {
            val progressPercent = Ref.IntRef()
            if (total > 0) {
                // For example, 512 sent of 2048 gives 25.0 and then 25; a total of 0 or less
                // leaves the percent at 0.
                progressPercent.element = ((sent.toDouble() / total.toDouble()) * 100).toInt()
            }
            // Only changes are posted, so two calls that both give 25 post once; the IntRef
            // captured by the lambda holds the value that gets posted.
            if (progressPercent.element != lastPercent) {
                AlarmNavigation.info("SicheTransferMgr", "\u6587\u4ef6\u4f20\u8f93\u8fdb\u5ea6\uff1a ${progressPercent.element}")
                handler.post { callback?.onResult(1, progressPercent.element) }
            }
            lastPercent = progressPercent.element
        }

        override fun onComplete(success: Boolean, error: SFError?) {
            if (success) {
                AlarmNavigation.info("SicheTransferMgr", "\u6587\u4ef6\u4f20\u8f93\u6210\u529f")
                handler.post(TransferSuccessTasks.PUSH_SUCCESS)
            } else {
                AlarmNavigation.info(
                    "SicheTransferMgr",
                    "\u6587\u4ef6\u4f20\u8f93\u5931\u8d25 code: ${error?.a()}, msg: ${error?.c()}, deviceCode: ${error?.b()}"
                )
                handler.post(GoalActionTask.OTA_FAILURE)
            }
            // PUSH_FINISHED is posted after the success or failure task on the same handler, so it
            // always runs after that task.
            handler.post(TransferEventTasks.PUSH_FINISHED)
            busy = false
        }

        override fun onStatus(status: Int) {
            AlarmNavigation.info("SicheTransferMgr", "status: $status")
        }
    }
}
