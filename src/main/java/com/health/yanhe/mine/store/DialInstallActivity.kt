/*
 * Shows one watch dial, lets the user install it on the connected watch, and tracks the install
 * until it succeeds or fails. ARouter fills the dial and device fields, and the device type then
 * chooses the preview frame and the install route. Local dials only start a BLE read or set task.
 * Other dials are downloaded with FileDownloader and then pushed either through
 * DeviceCommandSender (y007) or through the DFU presenter (y001). Results come back through
 * BaseCallback, the DfuView hooks and EventBus events. All of them end in setInstallEnabled,
 * resetInstallState or updateInstallProgress, or in a new copy posted to dialBeanLiveData, whose
 * observer redraws the button and preview.
 */
package com.health.yanhe.mine.store

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.health.yanhe.App
import app.calendar.ClickDispatcher2
import app.calendar.ClickDispatcher
import app.calendar.IndexedClickListener
import app.calendar.SettingsClickListener
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.drake.tooltip.dialog.BubbleDialog
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.bpvip.ActionMenuClickListener
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.mine.mvp.MVPBaseActivity
import com.health.yanhe.mine.store2.InstallMessageHelper
import com.health.yanhe.room.database.WatchDailInfo
import com.health.yanhe.room.database.YheDeviceInfo
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.tormeria.sdk.ble.ext.BaseCallback
import com.tormeria.sdk.ble.ext.EventType
import com.dornemex.yanheble.ble.y006ble.task.Y006GetDialFaceTask
import databinding.ActivityDialInstallBinding
import command.DeviceCommandSender
import dial.config.EventCallback
import app.gartaro.ota.BaseDfuPresenter
import dfu.DfuView
import app.gartaro.ota.DialOTAPresenter
import dial.DialManagerClickListener
import dial.DialRemoveClickListener
import app.dialog.AlertDialogBuilder
import ota.DialogClickListener
import app.zennevik.DialogListeners
import event.StatusEvent
import event.Y001DialAddEvent
import widget.singleClick
import app.family.ImageUrlCacheKey
import logging.Logger3
import app.callbacks2.ToastRunnable
import mvp.BasePresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sync.ClockReadTask
import dispatch.TaskDispatcher
import app.helper.BluetoothConstants
import app.util3.CommonUtils
import util.FileHelper
import dial.sync.DialViewModel
import java.io.File

@Route(path = "/Dial/install")
class DialInstallActivity : MVPBaseActivity(), DfuView {

    /**
     * Filled from the "dial_bean" parcelable extra by the ARouter injector. The rest of the screen
     * reads it with !!, so the screen needs the extra to be present.
     */
    @JvmField
    @Autowired(name = "dial_bean")
    var dialBean: WatchDailInfo? = null

    /**
     * Filled from the "deviceInfo" extra. Its type selects the preview frame and install route,
     * its connected flag gates every push to the watch, and its sn selects the special-model
     * behaviour.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    /**
     * A new dialog is assigned on each local-install click.
     */
    var bubbleDialog: BubbleDialog? = null
    /**
     * Built in onCreate with a factory that holds deviceInfo. Its dismissDialogs is called on
     * connect, on destroy and on every StatusEvent.
     */
    var viewModel: DialViewModel? = null
    /**
     * Null until onCreate inflates the layout. Every UI helper dereferences it with !!, so none of
     * them may run before that point.
     */
    var binding: ActivityDialInstallBinding? = null
    /**
     * Holds the dial as last updated by events. Handlers always copy from the injected dialBean,
     * never from this value, so each post carries only its own flags on top of the original. For
     * example, after a set event (download=true), a remove event posts current=false with download
     * back at its original value.
     */
    lateinit var dialBeanLiveData: MutableLiveData<WatchDailInfo>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because it fills dialBean and deviceInfo, which every following line
        // reads.
        ARouter.getInstance().inject(this)

        // The observer is registered before binding exists. LiveData delivers only once the
        // activity reaches STARTED, and by then the layout below has been inflated.
        dialBeanLiveData = MutableLiveData<WatchDailInfo>(dialBean)
        // For y006 it reacts only to current=true. For y007 it waits for download=true, then
        // always swaps to the y007 preview view and changes the button only when the dial is also
        // current.
        dialBeanLiveData.observe(this) { dialBean: WatchDailInfo ->
            if (deviceInfo!!.yheDeviceType == YheDeviceType.y006) {
                if (dialBean.current) {
                    binding!!.btnInstall.text =
                        getString(R.string.watch_dial_tv_current_dial)
                    binding!!.ivDial.visibility = View.VISIBLE
                    binding!!.ivDialY007.visibility = View.GONE
                    binding!!.ivWatchFrame.setBackgroundResource(R.drawable.pic_bpdoctor_y006)
                    setInstallEnabled(false)
                }
            }
            if (deviceInfo!!.yheDeviceType == YheDeviceType.y007) {
                if (dialBean.download) {
                    if (dialBean.current) {
                        binding!!.btnInstall.text =
                            getString(R.string.watch_dial_tv_current_dial)
                        setInstallEnabled(false)
                    }
                    binding!!.ivDial.visibility = View.GONE
                    binding!!.ivDialY007.visibility = View.VISIBLE
                    binding!!.ivWatchFrame.setBackgroundResource(R.drawable.pic_bpdoctor_y007)
                }
            }
        }


        // Receives Y001DialAddEvent and StatusEvent on the main thread. Registration is undone in
        // onDestroy.
        EventBus.getDefault().register(this)

        viewModel = ViewModelProvider(
            this,
            DialViewModel.DialViewModelFactory(deviceInfo!!)
        )[DialViewModel::class.java]

        binding = ActivityDialInstallBinding.inflate(layoutInflater).apply {
            setDialBean(dialBean)
            setContentView(root)
        }
        // The back arrow uses DialManagerClickListener with index 0. The disk-full dialog uses the
        // same listener with index 1.
        binding!!.ivBack.setOnClickListener(DialManagerClickListener(this, 0))

        binding!!.btnInstall.singleClick {
            // A local dial is not downloaded: y001 and y006 start a BLE task whose callback
            // handles the result, and any other type does nothing on click.
            if (dialBean!!.local) {
                when (deviceInfo!!.yheDeviceType) {
                    YheDeviceType.y001 -> {
                        bubbleDialog = BubbleDialog(this, getString(R.string.net_dialog_msg))
                        // Reads the watch's dial state over BLE. The result is handled by
                        // DialInstallTaskCallback with this activity.
                        val readTask = ClockReadTask(deviceInfo!!)
                        readTask.start()
                        readTask.setCallback(DialInstallTaskCallback(this), true)
                    }

                    YheDeviceType.y006 -> {
                        bubbleDialog = BubbleDialog(this, getString(R.string.net_dialog_msg))
                        // The y006 task takes the watch info converted from the device record. Its
                        // result goes to DialSetResultCallback.
                        val watchInfo = deviceInfo!!.toWatchInfo()
                        val dialFaceTask = Y006GetDialFaceTask(watchInfo)
                        dialFaceTask.setCallback(DialSetResultCallback(this), true)
                        dialFaceTask.start()

                    }

                    else -> {
                    }
                }
            } else {
                // The progress views become visible before the download starts. They are hidden
                // again on download error, when Bluetooth is off or the watch is disconnected, on
                // an install failure, or when progress reaches 100.
                binding!!.progressBar.visibility = View.VISIBLE
                binding!!.layoutProgress.visibility = View.VISIBLE
                // Setup runs on every click, before getImpl is used below.
                FileDownloader.setup(App.instance)
                // special models get the zip package and the Y007 install flow
                if (CommonUtils.isSpecialModel(deviceInfo!!.sn)) {
                    // Fixed cache path, so each download replaces the previous zip. prepareFile is
                    // run on the path before the download writes to it.
                    val file = File(App.instance.cacheDir.toString() + File.separator + "dial.zip")
                    FileHelper.prepareFile(file.path)
                    FileDownloader.getImpl()
                        .create(dialBean!!.fileUrl)
                        .setPath(file.path)
                        .setListener(object : FileDownloadListener() {
                            override fun pending(
                                task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int
                            ) {
                                Logger3.tag("DialInstallActivity").log("BaseDownloadTask pending soFarBytes $soFarBytes totalBytes $totalBytes ")
                            }

                            override fun progress(
                                task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int
                            ) {
                                Log.i(
                                    "soFarBytes", soFarBytes.toString() + "----" + totalBytes + "--------" + Thread.currentThread().getName()
                                )
                            }

                            // A failed download writes a log entry with the watch serial, restores
                            // the button and progress views, and shows a toast through
                            // TaskDispatcher.
                            override fun error(task: BaseDownloadTask?, e: Throwable) {
                                App.writeLog(App.instance, true, deviceInfo!!.sn, "dial download fail")
                                Logger3.tag("DialInstallActivity").log("BaseDownloadTask error ${e.message}")
                                binding!!.progressBar.visibility = View.GONE
                                binding!!.layoutProgress.visibility = View.GONE
                                setInstallEnabled(true)
                                TaskDispatcher.post(
                                    ToastRunnable(R.string.dial_download_fail, 1)
                                )
                            }

                            override fun paused(
                                task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int
                            ) {
                                Logger3.tag("DialInstallActivity").log("BaseDownloadTask pause soFarBytes $soFarBytes totalBytes $totalBytes")
                            }

                            // The device type picks the push route once the file is on disk: y001
                            // goes through the DFU presenter, y007 through DeviceCommandSender,
                            // and other types take no further step.
                            override fun completed(task: BaseDownloadTask?) {
                                Logger3.tag("DialInstallActivity").log("BaseDownloadTask completed")

                                when (deviceInfo!!.yheDeviceType) {
                                    YheDeviceType.y001 -> {
                                        // The presenter is the DialOTAPresenter from
                                        // createPresenter. Its DfuView callbacks below report
                                        // progress and outcome.
                                        runIfWatchConnected(this@DialInstallActivity) {
                                            (presenter!! as BaseDfuPresenter).startUpdate()
                                        }

                                    }
                                    YheDeviceType.y007 -> {
                                        runIfWatchConnected(this@DialInstallActivity) {
                                            // The helper starts listening before the file is sent.
                                            // Each result resets its timeout, and it stops on
                                            // failure (-1) or completion (2).
                                            val checkHelper = InstallMessageHelper(
                                                InstallMessageCallback(this@DialInstallActivity)
                                            )
                                            checkHelper.startListening()
                                            DeviceCommandSender.sendDialFile(
                                                this@DialInstallActivity,
                                                deviceInfo!!.mac,
                                                file.path,
                                                object : BaseCallback<Any?>() {
                                                    override fun onResult(
                                                        type: Int,
                                                        `object`: Any?,
                                                    ) {
                                                        // The type is the phase, and the object carries a
                                                        // number that is passed on as progress for type 1.
                                                        val code = (`object` as Number).toInt()
                                                        Logger3.tag("DialInstallActivity").log("y007 dial install $type  state $code")
                                                        checkHelper.resetTimeout()
                                                        // -1 restores the install button, and 1 updates
                                                        // progress (at 100 the views hide but the button
                                                        // stays disabled). 2 shows the FA0390 text and keeps
                                                        // the button disabled.
                                                        when (type) {
                                                            -1 -> {
                                                                App.writeLog(App.instance, true, 
                                                                    deviceInfo!!.sn,
                                                                    "installDial fail"
                                                                )
                                                                checkHelper.stopListening()
                                                                resetInstallState()
                                                            }

                                                            1 -> {
                                                                updateInstallProgress(code)
                                                            }

                                                            2 -> {
                                                                checkHelper.stopListening()
                                                                if (binding!!.progressBar != null) {
                                                                    binding!!.btnInstall.text =
                                                                        getString(R.string.FA0390)
                                                                    binding!!.progressBar.visibility =
                                                                        View.GONE
                                                                    binding!!.layoutProgress.visibility =
                                                                        View.GONE
                                                                    setInstallEnabled(false)
                                                                }
                                                            }
                                                        }
                                                    }

                                                })
                                        }
                                    }
                                    else -> {}
                                }
                            }

                            override fun warn(task: BaseDownloadTask?) {
                                Logger3.tag("DialInstallActivity").log("BaseDownloadTask warn")
                            }
                        }).apply {
                            // Starts the task only if it is not already running.
                            if (!isRunning) {
                                start()
                            }
                        }
                } else {
                    // Non-special models download a .bin file to a separate fixed cache path. The
                    // zip route above is taken only when isSpecialModel accepts the serial.
                    val file = File(App.instance.cacheDir.toString() + File.separator + "dial.bin")
                    FileHelper.prepareFile(file.path)
                    FileDownloader.getImpl()
                        .create(dialBean!!.fileUrl)
                        .setPath(file.path)
                        .setListener(object : FileDownloadListener() {
                            override fun pending(
                                task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int
                            ) {
                                Logger3.tag("BaseDownloadTask").log("pending soFarBytes $soFarBytes totalBytes $totalBytes")
                            }

                            override fun progress(
                                task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int
                            ) {
                                Log.i(
                                    "soFarBytes", soFarBytes.toString() + "----" + totalBytes + "--------" + Thread.currentThread().getName()
                                )
                            }

                            // Same recovery as the zip branch, but no writeLog entry is made for a
                            // failed .bin download.
                            override fun error(task: BaseDownloadTask?, e: Throwable) {
                                Logger3.tag("BaseDownloadTask").log("error ${e.message}")
                                binding!!.progressBar.visibility = View.GONE
                                binding!!.layoutProgress.visibility = View.GONE
                                setInstallEnabled(true)
                                TaskDispatcher.post(
                                    ToastRunnable(R.string.dial_download_fail, 1)
                                )
                            }

                            override fun paused(
                                task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int
                            ) {
                                Logger3.tag("BaseDownloadTask").log("paused soFarBytes $soFarBytes totalBytes $totalBytes")
                            }

                            override fun completed(task: BaseDownloadTask?) {
                                Logger3.tag("BaseDownloadTask").log("completed")

                                when (deviceInfo!!.yheDeviceType) {
                                    YheDeviceType.y007 -> {
                                        // launchWhenCreated runs the block only while the activity
                                        // is at least CREATED and cancels it when the lifecycle is
                                        // destroyed. BleTaskTipHelper wraps the send before the
                                        // connection check.
                                        this@DialInstallActivity.lifecycleScope.launchWhenCreated {
                                            BleTaskTipHelper.excuteBleTaskWithoutCallback(this@DialInstallActivity) {
                                                runIfWatchConnected(this@DialInstallActivity) {
                                                    DeviceCommandSender.sendDialFile(
                                                        this@DialInstallActivity,
                                                        deviceInfo!!.mac,
                                                        file.path,
                                                        object : BaseCallback<Any?>() {
                                                            override fun onResult(
                                                                type: Int,
                                                                `object`: Any?,
                                                            ) {
                                                                // On this route, -1 is a failure, 1 and 2 both carry
                                                                // progress, and 3 restores the button without a log
                                                                // entry.
                                                                val code = (`object` as Number).toInt()
                                                                Logger3.tag("DialInstallActivity").log("y007 dial install $type  state $code")
                                                                when (type) {
                                                                    -1 -> {
                                                                        App.writeLog(App.instance, true, 
                                                                            deviceInfo!!.sn,
                                                                            "installDial fail"
                                                                        )
                                                                        resetInstallState()
                                                                    }

                                                                    // Both phases feed the same bar. A code of 100 from
                                                                    // either one hides the progress views.
                                                                    1, 2 -> {
                                                                        updateInstallProgress(
                                                                            code
                                                                        )
                                                                    }

                                                                    3 -> {
                                                                        resetInstallState()
                                                                    }
                                                                }
                                                            }

                                                        })
                                                }
                                            }
                                        }

                                    }

                                    YheDeviceType.y001 -> {
                                        runIfWatchConnected(this@DialInstallActivity) {
                                            (presenter!! as BaseDfuPresenter).startUpdate()
                                        }

                                    }

                                    else -> {}
                                }
                            }

                            override fun warn(task: BaseDownloadTask?) {
                                Logger3.tag("BaseDownloadTask").log("warn")
                            }
                        }).apply {
                            if (!isRunning) {
                                start()
                            }
                        }
                }
                // Runs right after the download is enqueued, so the button stays disabled while it
                // downloads. The error callback, runIfWatchConnected and resetInstallState enable
                // it again.
                setInstallEnabled(false)

            }
        }

        // Sets the first preview from the device type. y001 and y006 use ivDial with their own
        // frame, y007 uses ivDialY007, and other types keep the layout defaults.
        when (deviceInfo!!.yheDeviceType) {
            YheDeviceType.y001 -> {
                binding!!.ivDial.visibility = View.VISIBLE
                binding!!.ivDialY007.visibility = View.GONE
                binding!!.ivWatchFrame
                    .setBackgroundResource(R.drawable.pic_bpwatchy0013)

                // A non-empty URL is loaded through ImageUrlCacheKey, and an empty one is handed
                // to Glide unchanged. The y006 and y007 branches repeat this choice.
                if (TextUtils.isEmpty(dialBean!!.imgUrl)) {
                    Glide.with(this).load(dialBean!!.imgUrl).into(binding!!.ivDial)
                } else {
                    Glide.with(this).load(ImageUrlCacheKey(dialBean!!.imgUrl!!))
                        .into(binding!!.ivDial)
                }
            }

            YheDeviceType.y006 -> {
                binding!!.ivDial.visibility = View.VISIBLE
                binding!!.ivDialY007.visibility = View.GONE
                binding!!.ivWatchFrame
                    .setBackgroundResource(R.drawable.pic_bpdoctor_y006)

                if (TextUtils.isEmpty(dialBean!!.imgUrl)) {
                    Glide.with(this).load(dialBean!!.imgUrl).into(binding!!.ivDial)
                } else {
                    Glide.with(this).load(ImageUrlCacheKey(dialBean!!.imgUrl!!))
                        .into(binding!!.ivDial)
                }
            }

            YheDeviceType.y007 -> {
                binding!!.ivDial.visibility = View.GONE
                binding!!.ivDialY007.visibility = View.VISIBLE
                binding!!.ivWatchFrame
                    .setBackgroundResource(R.drawable.pic_bpdoctor_y007)

                if (TextUtils.isEmpty(dialBean!!.imgUrl)) {
                    Glide
                        .with(this)
                        .load(dialBean!!.imgUrl)
                        .into(binding!!.ivDialY007)
                } else {
                    Glide
                        .with(this)
                        .load(ImageUrlCacheKey(dialBean!!.imgUrl!!))
                        .into(binding!!.ivDialY007)
                }

            }

            else -> {}
        }
        binding!!.btnRemove.setOnClickListener(DialRemoveClickListener(this, 0))
        // Each progress change is written back as the bar's percent text, as a float.
        binding!!.progressBar.setOnProgressChangeListener {
            binding!!.progressBar
                .setPercent(it.toFloat())
        }
        // For y007 only, a listener that ignores every event is added to DeviceCommandSender.
        if (deviceInfo!!.yheDeviceType == YheDeviceType.y007) {
            DeviceCommandSender.addEventListener(EmptyEventListener())
        }
    }

    /**
     * The y001 routes and onDestroy cast this presenter to BaseDfuPresenter to call startUpdate
     * and stop.
     */
    override fun createPresenter(): BasePresenter {
        return DialOTAPresenter()
    }

    override fun showDialog() {
    }

    override fun onSuccess() {
    }

    /**
     * A DFU error only resets the install UI, so the user can tap install again.
     */
    override fun showError(version: String) {
        Log.d("DialInstallActivity", "updateSuccess")
        resetInstallState()
    }

    /**
     * DFU progress goes through the same helper as the y007 route, so a state of 100 hides the
     * progress views.
     */
    override fun onProgress(state: Int) {
        Log.d("DialInstallActivity", "startUpdate:$state")
        updateInstallProgress(state)
    }

    /**
     * Marks the dial as current and locks the button. It then posts Y001DialAddEvent, which this
     * activity receives in y001AddDialEvent, setting download and current on the live data.
     */
    override fun onFinish() {

        Log.w("DialInstallActivity", "showFilePushSuccess")
        binding!!.btnInstall.text =
            getString(R.string.watch_dial_tv_current_dial)
        setInstallEnabled(false)

        EventBus.getDefault().post(Y001DialAddEvent(dialBean!!))
        binding!!.progressBar.visibility = View.GONE
        binding!!.layoutProgress.visibility = View.GONE
    }

    /**
     * Restores the UI, then offers a dialog whose positive button uses DialManagerClickListener
     * with index 1. Cancel uses the shared DialogListeners.CANCEL.
     */
    override fun onRetry() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.layoutProgress.visibility = View.GONE
        setInstallEnabled(true)

        val alertDialogBuilder = AlertDialogBuilder(this)
        alertDialogBuilder.create()
        alertDialogBuilder.setTitle(resources.getString(R.string.disk_full_alert))
        alertDialogBuilder.setPositiveButton(
            resources.getString(R.string.format),
            DialManagerClickListener(this, 1))
        alertDialogBuilder.setNegativeButton(resources.getString
            (R.string.cancel), DialogListeners.CANCEL)

        alertDialogBuilder.show()
    }

    /**
     * The UI is reset before the isDestroyed check, so only the dialog is skipped on a destroyed
     * activity. It cannot be cancelled, and its positive button is
     * IndexedClickListener.bluetoothEnableClick.
     */
    override fun onUpdateComplete() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.layoutProgress.visibility = View.GONE
        setInstallEnabled(true)

        if (isDestroyed) return

        val alertDialogBuilder = AlertDialogBuilder(this)
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle(
            resources.getString(R.string.notifyTitle)
        )
        alertDialogBuilder.setMessage(
            resources.getString(R.string.bluetooth_tip_off)
        )
        alertDialogBuilder.setNegativeButton(
            resources.getString(R.string.cancel),
            ClickDispatcher(alertDialogBuilder, 25)
        )
        alertDialogBuilder.setPositiveButton(
            resources.getString(R.string.open),
            IndexedClickListener.bluetoothEnableClick
        )
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()
    }

    /**
     * A visible progress bar is taken to mean an install is running, so back goes through
     * showLeaveConfirm, which runs finish only when confirmed.
     */
    override fun onBackPressed() {
        if (isProgressVisible()) {
            showLeaveConfirm {
                finish()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The transfer is only stopped while the device is still reported connected.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dialogs held by the view model are dismissed before the presenter is stopped.
        viewModel!!.dismissDialogs()
        if (deviceInfo!!.connected) {
            (presenter!! as BaseDfuPresenter).stop()
        }
        // Guarded so that unregister runs only for a registered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The progress bar's visibility is the only signal used for an install in progress.
     */
    fun isProgressVisible(): Boolean {
        return binding != null && binding!!.progressBar != null &&
            binding!!.progressBar.visibility == View.VISIBLE
    }

    /**
     * The button's state shows only through its background colour and isClickable. View.isEnabled
     * is not changed.
     */
    fun setInstallEnabled(enabled: Boolean) {
        binding!!.btnInstall.setBackgroundColor(
            ContextCompat.getColor
            (this, if (enabled) R.color.btn_install_bg_enable else R.color.btn_install_bg_disable)
        )
        binding!!.btnInstall.isClickable = enabled
    }

    /**
     * The shared failure and cancel path: it hides both progress views and enables install again.
     */
    fun resetInstallState() {
        if (binding!!.progressBar != null) {
            binding!!.progressBar.visibility = View.GONE
            binding!!.layoutProgress.visibility = View.GONE
            setInstallEnabled(true)
        }
    }

    /**
     * Sets the bar value. Only exactly 100 hides the views: 99 leaves them visible, and the button
     * is not enabled again here.
     */
    fun updateInstallProgress(progress: Int) {
        if (binding!!.progressBar != null) {
            binding!!.progressBar.setProgress(progress)
            if (progress == 100) {
                binding!!.progressBar.visibility = View.GONE
                binding!!.layoutProgress.visibility = View.GONE
            }
        }
    }

    /**
     * When the DFU link connects, dialogs are dismissed and the install UI is restored to idle.
     */
    override fun onConnected() {
        viewModel!!.dismissDialogs()
        binding!!.progressBar.visibility = View.GONE
        binding!!.layoutProgress.visibility = View.GONE
        setInstallEnabled(true)
    }

    /**
     * Restores the idle UI, then shows a dialog that cannot be cancelled, titled with battery_low.
     * Its buttons use DialogClickListener and ActionMenuClickListener, both with index 1.
     */
    override fun onDisconnected() {
        binding!!.progressBar.visibility = View.GONE
        binding!!.layoutProgress.visibility = View.GONE
        setInstallEnabled(true)

        val alertDialogBuilder = AlertDialogBuilder(this)
        alertDialogBuilder.create()
        alertDialogBuilder.reset()
        alertDialogBuilder.setTitle(resources.getString(R.string.battery_low))
        alertDialogBuilder.setNegativeButton(
            resources.getString(R.string.cancel), DialogClickListener(
                alertDialogBuilder, 1
            )
        )
        alertDialogBuilder.setPositiveButton(
            resources.getString(R.string.sure),
            ActionMenuClickListener(this, alertDialogBuilder, 1)
        )
        alertDialogBuilder.setNonCancelable()
        alertDialogBuilder.show()

    }

    fun showLeaveConfirm(action: View.OnClickListener) {
        // For special models, the user only gets the FA0619 toast and the action never runs, so
        // back does not leave during an install.
        if (CommonUtils.isSpecialModel(deviceInfo!!.sn)) {
            TaskDispatcher.post(ToastRunnable(R.string.FA0619, 1))
            return
        }
        val alertDialog = AlertDialogBuilder(this)
        alertDialog.create()
        alertDialog.reset()
        alertDialog.setTitle(resources.getString(R.string.notifyTitle))
        alertDialog.setMessage(getString(R.string.dial_install_msg_leave))
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), SettingsClickListener.dialInstallClick)
        // Confirming runs the given action through ClickDispatcher2 with 25. Cancel uses
        // SettingsClickListener.dialInstallClick.
        alertDialog.setPositiveButton(resources.getString(R.string.sure), ClickDispatcher2(action, 25))
        alertDialog.setNonCancelable()
        alertDialog.show()
    }

    /**
     * The event payload is ignored. The copy always sets both download and current on the injected
     * dial, and the observer redraws from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun y001AddDialEvent(event: Y001DialAddEvent) {
        dialBeanLiveData.value = dialBean!!.copy(
            download = true,
            current = true,
        )
    }

    /**
     * In both branches below, data 0 means success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialOPEvent(event: StatusEvent<*>) {
        // Type 1 (remove) success clears current and closes the screen. A toast reports success or
        // failure either way.
        if (event.code == 1) {
            viewModel!!.dismissDialogs()
            if (event.data == 0) {
                dialBeanLiveData.value = dialBean!!.copy(
                    current = false,
                )
                // finish does not return from this method, so the toast below is still posted
                // before the screen closes.
                finish()
            }
            TaskDispatcher.post(ToastRunnable(
                if (event.data == 0) R.string.success else R.string.fail,
                1
            ))
        }
        // Type 0 (set) success marks the bean downloaded. A toast reports success or failure either way.
        if (event.code == 0) {
            viewModel!!.dismissDialogs()
            if (event.data == 0) {
                dialBeanLiveData.value = dialBean!!.copy(
                    download = true,
                )
            }
            TaskDispatcher.post(ToastRunnable(
                if (event.data == 0) R.string.success else R.string.fail,
                1
            ))
        }

    }

    /**
     * Implements the callback with no action, for the y007 registration in onCreate.
     */
    class EmptyEventListener : EventCallback {
        override fun onEvent(eventType: EventType, param1: Int, param2: Any?) {
            //do nothing
        }
    }

    companion object {

        const val DEFAULT_CODE = 0

        /**
         * Gates every push to the watch. If Bluetooth is off, it restores the UI and posts
         * please_open_blue. If Bluetooth is on but the device is disconnected, it restores the UI
         * and shows watch_disconnect at once. Only when both checks pass does the action run, on
         * the calling thread.
         */
        fun runIfWatchConnected(activity: DialInstallActivity, action: () -> Unit) {
            if (!BluetoothConstants.isEnabled()) {
                activity.binding!!.progressBar.visibility = View.GONE
                activity.binding!!.layoutProgress.visibility = View.GONE
                activity.setInstallEnabled(true)
                TaskDispatcher.post(ToastRunnable(R.string.please_open_blue, 1))
                return
            } else {
                if (!activity.deviceInfo!!.connected) {
                    activity.binding!!.progressBar.visibility = View.GONE
                    activity.binding!!.layoutProgress.visibility = View.GONE
                    activity.setInstallEnabled(true)
                    Toast.makeText(App.instance, R.string.watch_disconnect, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            }
            if (BluetoothConstants.isEnabled() && activity.deviceInfo!!.connected) {
                action()
            }
        }
    }
}
