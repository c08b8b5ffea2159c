/*
 * Shows one watch dial and installs it on a connected Y006 device. For a local dial, the install
 * button queries the watch's dial faces. Otherwise it downloads the dial file, first fetching the
 * dial version config if it is missing, and sends the file through an OTA task. The OTA state
 * flow, EventBus progress, finish and status events, and the dialBean LiveData then drive the
 * progress bar, the button and the toasts. A visible progress bar is the shared "install in
 * progress" signal, which back navigation and the popup action check before leaving.
 */
package com.health.yanhe.mine.store2

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api.ApiPaths
import app.zalranix.BytesUtils
import devicetask.DeviceTaskManager
import com.airbnb.mvrx.viewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.drake.net.Get
import com.drake.net.utils.scopeDialog
import com.drake.tooltip.dialog.BubbleDialog
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.device.ota.Y006OTAHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.ConfigOptions
import com.health.yanhe.newbase.BaseActivity
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhenew.databinding.ActivityDialInstallBinding
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.dornemex.yanheble.ble.y006ble.formatVersion
import com.dornemex.yanheble.ble.y006ble.task.Y006GetDialFaceTask
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import base.AppHolder
import app.dial.callbacks.DelegatingClickListener
import app.dial.callbacks.DialInfoObserver
import app.dial.callbacks.DialogManagerViewModel
import app.dial.callbacks.FinishClickListener
import event.StatusEvent
import app.dialog.AlertDialogBuilder
import event.Y006DialAddEvent
import click.setThrottleClickListener as setOnClick
import app.helper.BluetoothConstants
import app.family.ImageUrlCacheKey
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.calendar.IndexedClickListener
import logging.Logger3 as Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ble.ota.OtaTask as OtaBinTask
import app.ble.ota.OtaCmdState
import app.ble.ota.OtaState
import otaevent.OtaFinishEvent
import otaevent.OtaProgressEvent
import ota.OtaBinInfo
import task.TaskUtils
import app.callbacks2.ToastRunnable
import app.util2.AppUtils
import util.tipLength

@Route(path = "/Dial/y006install")
class Y006DialInstallActivity :
    BaseActivity<ActivityDialInstallBinding>(ActivityDialInstallBinding::inflate, false) {
    @JvmField
    @Autowired(name = "dial_bean")
    var dialBean: WatchDailInfo? = null

    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    /**
     * Set by downFileY006 each time a download is created; onDestroy pauses it if it is still
     * running.
     */
    var downloadTask: BaseDownloadTask? = null
    /**
     * Replaced with a new BubbleDialog on every install click for a local dial; this file neither
     * shows nor dismisses it itself.
     */
    var dialog: BubbleDialog? = null

    /**
     * Initialized in onCreate only after injection and before EventBus registration, so status
     * events arriving later always find it set.
     */
    lateinit var dialBeanLiveData: MutableLiveData<WatchDailInfo?>
    val otaViewModel: DialogManagerViewModel by viewModel()

    /**
     * While progress is visible, system back asks for confirmation instead of leaving; ivBack does
     * the same but passes 0 instead of 1 to FinishClickListener.
     */
    override fun onBackClick() {
        if (isProgressVisible) {
            showLeaveDialog(FinishClickListener(this, 1))
        } else {
            super.onBackClick()
        }
    }

    /**
     * Keeps color and clickability in step, so a disabled-looking button also ignores taps.
     */
    fun setInstallEnabled(enabled: Boolean) {
        binding.btnInstall.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (enabled) R.color.btn_install_bg_enable else R.color.btn_install_bg_disable
            )
        )
        binding.btnInstall.isClickable = enabled
    }

    /**
     * Hiding the progress bar here also makes isProgressVisible false, so back navigation and the
     * popup action stop treating an install as active.
     */
    fun resetInstallView() {
        binding.progressBar.visibility = View.GONE
        binding.tvInstallStatus.visibility = View.GONE
        setInstallEnabled(true)
    }

    val isProgressVisible: Boolean
        get() = binding.progressBar != null && binding.progressBar.visibility == View.VISIBLE

    /**
     * The builder is created and reset before its text is set; setNonCancelable means only the two
     * buttons close the dialog, and the positive one forwards the click to the given listener.
     */
    fun showLeaveDialog(listener: View.OnClickListener) {
        val builder = AlertDialogBuilder(this)
        builder.create()
        builder.reset()
        builder.setTitle(resources.getString(R.string.notifyTitle))
        builder.setMessage(
            getString(R.string.dial_install_msg_leave)
        )
        builder.setNegativeButton(
            resources.getString(R.string.cancel),
            IndexedClickListener.dialInstallClick
        )
        builder.setPositiveButton(resources.getString(R.string.sure), DelegatingClickListener(listener))
        builder.setNonCancelable()
        builder.show()
    }

    /**
     * Code 1 and code 0 both close the view model's dialogs and show a success or failure toast.
     * When data is 0, code 1 publishes a copy with download cleared, and code 0 publishes a copy
     * with local set. The dialBean field itself is not reassigned here. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialOPEvent(event: StatusEvent<*>) {
        if (event.code == 1) {
            otaViewModel.dismissDialogs()
            if (event.data == 0) {
                dialBeanLiveData.value =
                    dialBean!!.copy(download = false)
            }
            TaskUtils.postRunnable(
                ToastRunnable(if (event.data == 0) R.string.success else R.string.fail, 1)
            )
        }
        if (event.code == 0) {
            otaViewModel.dismissDialogs()
            if (event.data == 0) {
                dialBeanLiveData.value =
                    dialBean!!.copy(local = true)
            }
            TaskUtils.postRunnable(
                ToastRunnable(if (event.data == 0) R.string.success else R.string.fail, 1)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the following lines read dialBean and deviceInfo.
        ARouter.getInstance().inject(this)
        dialBeanLiveData = MutableLiveData(dialBean)
        dialBeanLiveData.observe(this, DialInfoObserver(this))
        EventBus.getDefault().register(this)
        binding.setDialBean(dialBean)
        //监听ota状态
        lifecycleScope.launchWhenCreated {
            OtaStateHelper.eventFlow
                .distinctUntilChanged()
                .collectLatest { otaState ->
                    when (otaState) {
                        is OtaState.OtaStateFail -> {
                            // Any failure clears the running flag and re-enables the button. Each
                            // listed reason logs and shows the same toast, while other reasons
                            // reset the view silently.
                            Y006OTAHelper.otaRunning.set(false)
                            resetInstallView()
                            when (val reason = otaState.reason) {
                                OtaCmdState.OtaCmdStart -> {
                                    Logger.getLogger(logTag())
                                        .log("dial fail cmd ${otaState.cmd} OtaCmdRequestFail")
                                    TaskUtils.postRunnable(ToastRunnable(R.string.FA0391, 1))
                                }

                                OtaCmdState.OtaCmdTimeout -> {
                                    Logger.getLogger(logTag())
                                        .log("dial fail cmd ${otaState.cmd} OtaCmdRespondCrcFail")
                                    TaskUtils.postRunnable(ToastRunnable(R.string.FA0391, 1))
                                }

                                is OtaCmdState.OtaCmdRespondFail -> {
                                    Logger.getLogger(logTag())
                                        .log("dial fail cmd ${otaState.cmd} OtaCmdRespondStateFail state ${reason.state}")
                                    TaskUtils.postRunnable(ToastRunnable(R.string.FA0391, 1))
                                }

                                OtaCmdState.OtaCmdFinish -> {
                                    Logger.getLogger(logTag())
                                        .log("dial fail cmd ${otaState.cmd} OtaCmdRespondTimeout")
                                    TaskUtils.postRunnable(ToastRunnable(R.string.FA0391, 1))
                                }

                                OtaCmdState.OtaCmdReady -> {
                                    Logger.getLogger(logTag())
                                        .log("dial fail cmd ${otaState.cmd} OtaDeviceDisconnect")
                                    TaskUtils.postRunnable(ToastRunnable(R.string.FA0391, 1))
                                }

                                else -> {}
                            }
                        }

                        OtaState.OtaStateIdle -> {
                            Logger.getLogger(logTag()).log("ota start")
                        }

                        OtaState.OtaStateDone -> {
                            // On success the button is relabeled as the current dial and disabled,
                            // the delete button is hidden, and listeners are told the dial was
                            // added.
                            Y006OTAHelper.otaRunning.set(false)
                            binding.btnInstall.text =
                                getString(R.string.watch_dial_tv_current_dial)
                            setInstallEnabled(false)
                            EventBus.getDefault().post(Y006DialAddEvent(dialBean!!))
                            binding.progressBar.visibility = View.GONE
                            binding.tvInstallStatus.visibility = View.GONE
                            binding.btnDelete.visibility = View.GONE
                            Logger.getLogger(logTag()).log("ota success")
                        }

                        else -> {}
                    }
                }
        }
        binding.ivBack.setOnClick {
            if (isProgressVisible) {
                showLeaveDialog(FinishClickListener(this, 0))
            } else {
                finish()
            }
        }
        // Checks run in order: Bluetooth on, watch connected, then the local or download path. The
        // first failing check shows its toast and stops.
        binding.btnInstall.setOnClick {
            if (!BluetoothConstants.isEnabled()) {
                TaskUtils.postRunnable(ToastRunnable(R.string.please_open_blue, 1))
                return@setOnClick
            }
            if (!deviceInfo!!.connected) {
                TaskUtils.postRunnable(ToastRunnable(R.string.watch_disconnect, 1))
                return@setOnClick
            }
            if (dialBean!!.local) {
                dialog = BubbleDialog(this@Y006DialInstallActivity, getString(R.string.net_dialog_msg))
                // A local dial is not downloaded; the watch's dial faces are requested and the
                // result goes to DialInstallCallback.
                val getDialTask = Y006GetDialFaceTask(deviceInfo!!.toWatchInfo())
                getDialTask.setCallback(DialInstallCallback(this), true)
                getDialTask.start()
            } else {
                val dial06Version = AppHolder.dial06Version
                if (dial06Version.isNullOrEmpty()) {
                    // 表盘版本号还未获取，先重新拉取配置再安装
                    scopeDialog(cancelable = false) {
                        val configBean = Get<ConfigOptions>(ApiPaths.commonOptions) {}.await()
                        if (configBean != null) {
                            AppHolder.bpDialOn = configBean.bpDialOn()
                            // A missing version is stored as an empty string, so the next click
                            // fetches the config again.
                            AppHolder.dial06Version =
                                configBean.options?.dial06Version ?: ""
                            if (deviceInfo!!.supportDialInstall) {
                                binding.progressBar.visibility = View.VISIBLE
                                binding.tvInstallStatus.visibility =
                                    View.VISIBLE
                                downFileY006(
                                    this@Y006DialInstallActivity,
                                    dialBean!!.dialPos,
                                    dialBean!!.fileUrl
                                )
                                // The button is disabled only after the download is created; the
                                // progress bar being visible marks the install as active.
                                setInstallEnabled(false)
                            } else {
                                if (AppHolder.bpDialOn) {
                                    // An empty version is shown as "0", for example
                                    // formatVersion("0") in the tip text.
                                    val version: String =
                                        if (AppHolder.dial06Version.isNullOrEmpty()) "0" else AppHolder.dial06Version
                                    tipLength(
                                        getString(
                                            R.string.dial_install_tip,
                                            formatVersion(version)
                                        )
                                    )
                                } else {
                                    TaskUtils.postRunnable(ToastRunnable(R.string.FA0350, 1))
                                }
                            }
                        } else {
                            // A null config only logs, so the button stays enabled and no toast
                            // appears.
                            Logger.getLogger(logTag()).log("config null")
                        }
                    }
                } else if (deviceInfo!!.supportDialInstall) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.tvInstallStatus.visibility = View.VISIBLE
                    downFileY006(
                        this@Y006DialInstallActivity,
                        dialBean!!.dialPos,
                        dialBean!!.fileUrl
                    )
                    setInstallEnabled(false)
                } else {
                    if (AppHolder.bpDialOn) {
                        val version: String =
                            if (AppHolder.dial06Version.isNullOrEmpty()) "0" else AppHolder.dial06Version
                        tipLength(
                            getString(
                                R.string.dial_install_tip,
                                formatVersion(version)
                            )
                        )
                    } else {
                        TaskUtils.postRunnable(ToastRunnable(R.string.FA0350, 1))
                    }
                }
            }
        }
        binding.ivDialImage.visibility = View.VISIBLE
        binding.dialPlaceholder.visibility = View.GONE
        binding.ivBackground.setBackgroundResource(R.drawable.pic_bpdoctor_y006)
        // An empty URL is handed to Glide unchanged, and a non-empty one is wrapped in
        // ImageUrlCacheKey.
        if (TextUtils.isEmpty(dialBean!!.imgUrl)) {
            Glide.with(this).load(dialBean!!.imgUrl).into(binding.ivDialImage)
        } else {
            Glide.with(this@Y006DialInstallActivity).load(
                ImageUrlCacheKey(dialBean!!.imgUrl!!)
            ).into(binding.ivDialImage)
        }
        binding.btnDelete.setOnClickListener(DialInstallDelClickListener(this))
        // Mirrors the bar's value as text, so a progress of 42 shows "42%".
        binding.progressBar.setOnProgressChangeListener { binding.tvInstallStatus.text = "$it%" }
    }

    /**
     * At 100 the bar and text are hidden, which ends isProgressVisible, but the button is left
     * disabled until a finish or failure resets it.
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    fun y006otaProgress(event: OtaProgressEvent) {
        val progress = event.progress
        if (binding.progressBar != null) {
            binding.progressBar.progress = progress
            if (progress == 100) {
                binding.progressBar.visibility = View.GONE
                binding.tvInstallStatus.visibility = View.GONE
            }
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    fun y006otaFinish(event: OtaFinishEvent) {
        resetInstallView()
    }

    /**
     * Undoes what the screen set up: dialogs, EventBus registration, a running download, the
     * command queue disabled before an OTA, and the running flag.
     */
    override fun onDestroy() {
        super.onDestroy()
        otaViewModel.dismissDialogs()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        downloadTask?.run {
            if (isRunning) pause()
        }
        DeviceTaskManager.getCmdQueue(deviceInfo!!.sn)?.enabled = true
        Y006OTAHelper.otaRunning.set(false)
    }

    override fun invalidate() {}

    companion object {
        const val defaultPos = 0

        /**
         * Every dial is saved to the same fixed path under the app's external Downloads folder in
         * y006dial/dial.bin, so only one download can use it at a time.
         */
        @JvmStatic
        fun downFileY006(activity: Y006DialInstallActivity, pos: Long, url: String?) {
            val parent = StringBuilder()
                .apply {
                    append(AppHolder.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
                    append(File.separator)
                    append("y006dial")
                }.toString()
            val downFile = File("$parent${File.separator}dial.bin")
            Logger.getLogger(activity.logTag()).log("downFileY006 ${downFile.path}")
            // Deletes any earlier file first, so each install starts with a fresh download.
            AppUtils.deletePath(downFile.path)
            activity.downloadTask = FileDownloader.getImpl().create(url)
                .setPath(downFile.path)
                .setListener(object : FileDownloadListener() {
                    override fun completed(task: BaseDownloadTask?) {
                        Logger.getLogger("Y006dial").log("BaseDownloadTask completed")
                        // The dial's Long position is narrowed with toInt before being converted
                        // to bytes; for example, a position of 5 becomes intToBytes(5).
                        val otaBinInfo = OtaBinInfo(
                            "",
                            ByteArray(0),
                            0,
                            3.toByte(),
                            null,
                            BytesUtils.intToBytes(activity.dialBean!!.dialPos.toInt()),
                            downFile
                        )
                        // The queue is disabled before the checks, so even the failure branches
                        // leave it disabled until onDestroy turns it back on.
                        DeviceTaskManager.getCmdQueue(activity.deviceInfo!!.sn)?.enabled = false
                        if (!BluetoothConstants.isEnabled()) {
                            activity.resetInstallView()
                            TaskUtils.postRunnable(ToastRunnable(R.string.please_open_blue, 1))
                        } else if (!activity.deviceInfo!!.connected) {
                            activity.resetInstallView()
                            Toast.makeText(AppHolder.application, R.string.watch_disconnect, Toast.LENGTH_SHORT).show()
                        } else if (BluetoothConstants.isEnabled() && activity.deviceInfo!!.connected) {
                            // The running flag is set just before the OTA task executes; the state
                            // flow's failure and done branches clear it again.
                            activity.lifecycleScope.launchWhenCreated {
                                BleTaskTipHelper.excuteBleTaskWithoutCallback(activity) {
                                    Y006OTAHelper.otaRunning.set(true)
                                    OtaBinTask(otaBinInfo, activity.deviceInfo!!.toWatchInfo()).execute()
                                }
                            }
                        }
                    }

                    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.getLogger("Y006dial").log("BaseDownloadTask paused soFarBytes $soFarBytes totalBytes $totalBytes  ")
                    }

                    // A failed download resets the button and progress views so the user can
                    // retry.
                    override fun error(task: BaseDownloadTask?, e: Throwable) {
                        Logger.getLogger("Y006dial").log("BaseDownloadTask error ${e.message}")
                        activity.resetInstallView()
                        TaskUtils.postRunnable(ToastRunnable(R.string.dial_download_fail, 1))
                    }

                    override fun warn(task: BaseDownloadTask?) {
                        Logger.getLogger("Y006dial").log("BaseDownloadTask warn")
                    }

                    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                        Logger.getLogger("Y006dial").log("BaseDownloadTask pending")
                    }

                    // Download progress is not shown; the bar follows OtaProgressEvent during the
                    // transfer to the watch instead.
                    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
                })
            // Starts the new task unless it is already running.
            if (!activity.downloadTask!!.isRunning) {
                activity.downloadTask!!.start()
            }
        }
    }
}
