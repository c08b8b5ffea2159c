/*
 * Sends a font package to a connected watch. Tapping send checks Bluetooth and the connection,
 * then reads the device config and battery level over BLE, each with a 10 s limit. It then asks
 * the server for the latest font package, downloads it through the view model, holds back the
 * device command queue and starts an OTA task. Progress arrives through EventBus and the outcome
 * through OtaStateHelper.eventFlow, and both feed the view model, whose state redraws the single
 * list item. onDestroy cancels a running download, re-enables the queue and clears the shared
 * otaRunning flag.
 */
package com.health.yanhe.font

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.net.ApiClient
import y006task.BatteryLevelTask
import core.TaskBase
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.drake.tooltip.dialog.BubbleDialog
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.base2.BleTaskTipHelper
import com.health.yanhe.device.ota.Y006OTAHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.module.response.WatchIdRequest
import com.health.yanhe.mine.ota.OTAFileData as OtaBinRespond
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.y006ble.bean.DeviceConfig
import com.dornemex.yanheble.ble.y006ble.getCmdName
import com.dornemex.yanheble.ble.y006ble.task.GetDeviceConfigTask
import com.dornemex.yanheble.ble.y006ble.task.otatask.OtaStateHelper
import com.dornemex.yanheble.ble.y006ble.versionToBytes
import app.helper.BluetoothConstants
import devicetask.DeviceTaskManager
import epoxymodel.ItemFontSendBindingModel_
import com.health.yanhe.App
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import logging.Logger3
import app.ble.ota.OtaTask as FontOtaTask
import app.ble.ota.OtaCmdState
import app.ble.ota.OtaState
import ota.OtaBinInfo
import otaevent.OtaProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import common.RxTransformers as RxSchedulers
import app.callbacks2.ToastRunnable
import dispatch.TaskDispatcher
import app.dialog.AlertDialogBuilder as TipDialog
import java.util.concurrent.CancellationException

@Route(path = "/font/send")
class FontSentActivity : RVBaseActivity() {

    /**
     * Filled by ARouter.inject in onCreate under the key "deviceInfo"; every use dereferences it
     * with !!, so the activity must be opened with this extra.
     */
    @JvmField
    @Autowired(name = "deviceInfo")
    var deviceInfo: YheDeviceInfo? = null

    /**
     * Holds the last dialog from showMessageDialog, so a later failure message is dropped while
     * this one is still on screen.
     */
    private var dialog: TipDialog? = null

    private val viewModel: FontViewModel by viewModel()

    override var backClick: () -> Unit = {
        backAction()
    }

    override fun onBackPressed() {
        backAction()
    }

    /**
     * A status of -1 (set while the config and battery checks run) leaves at once; any other
     * status, such as 0 while downloading or 1 while transferring, asks for confirmation first.
     */
    private fun backAction() {
        withState(viewModel) { state ->
            if (state.state == -1) {
                finish()
            } else {
                showBackDialog()
            }
        }
    }

    private fun showBackDialog() {
        val tipDialog = TipDialog(this)
        tipDialog.create()
        tipDialog.reset()
        tipDialog.setMessage(resources.getString(R.string.FA0164))
        tipDialog.setNegativeButton(resources.getString(R.string.cancel)) { }
        // Only the positive button finishes the activity; the negative button just closes the
        // dialog.
        tipDialog.setPositiveButton(resources.getString(R.string.sure)) { finish() }
        tipDialog.setNonCancelable()
        tipDialog.show()
    }

    /**
     * Builds one item from the whole state on each invalidate; a send tap runs the Bluetooth check
     * first, then the connection check, and shows a toast for the first check that fails.
     */
    override fun createController(): BaseEpoxyController = buildController(viewModel) { state ->
        val model = ItemFontSendBindingModel_()
        model.id()
        model.state(state)
        model.onSendClick {
            if (!BluetoothConstants.isEnabled()) {
                TaskDispatcher.post(ToastRunnable(R.string.please_open_blue, 1))
            } else if (!deviceInfo!!.connected) {
                TaskDispatcher.post(ToastRunnable(R.string.home_ref_unconnent, 1))
            } else {
                startFontAction()
            }
        }
        add(model)
    }

    override fun getLayoutId(): Int = R.string.FA0152

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // keep the screen on while the font is sent
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Must run before anything reads deviceInfo, including the observer started two lines
        // below.
        ARouter.getInstance().inject(this)
        // Registers otaProgress for progress events; onDestroy unregisters only if still
        // registered.
        EventBus.getDefault().register(this)
        initOtaObserver()

        // Starts the bar at 0 and redraws the list on every later state change.
        viewModel.setProgress(0)
        viewModel.onEach {
            invalidate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Runs even when no transfer was started; it then re-enables the command queue and clears
        // the flag anyway.
        releaseOtaState()
    }

    /**
     * Runs on the main thread for each OtaProgressEvent and passes the progress and remaining time
     * straight to the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun otaProgress(event: OtaProgressEvent) {
        viewModel.setProgress(event.progress)
        viewModel.updateRemindTime(event.remindTime)
    }

    private fun initOtaObserver() {
        lifecycleScope.launchWhenCreated {
            // collectLatest drops the handling of an older state if a newer one arrives while it
            // is suspended.
            OtaStateHelper.eventFlow.collectLatest { otaState ->
                when (otaState) {
                    is OtaState.OtaStateFail -> {
                        // Every failure clears the shared running flag before any message is
                        // built.
                        Y006OTAHelper.otaRunning.set(false)
                        // Each reason adds its own code to the command name: OtaCmdStart gives
                        // 101, OtaCmdFinish 102, OtaCmdTimeout 103 and OtaCmdRespondFail 104 plus
                        // the device state; start and finish show the not-connected message
                        // instead when the device is disconnected.
                        when (val reason = otaState.reason) {
                            OtaCmdState.OtaCmdStart -> {
                                Logger3.tag(logT).log("ota fail cmd ${otaState.cmd} OtaCmdRequestFail")
                                val message = if (!deviceInfo!!.connected) {
                                    getString(R.string.home_ref_unconnent)
                                } else {
                                    getString(R.string.FA0169, getCmdName(otaState.cmd) + " code 101")
                                }
                                showMessageDialog(message)
                            }
                            OtaCmdState.OtaCmdTimeout -> {
                                Logger3.tag(logT).log("ota fail cmd ${otaState.cmd} OtaCmdRespondCrcFail")
                                val message = getString(
                                    R.string.FA0169,
                                    getCmdName(otaState.cmd) + " code 103"
                                )
                                showMessageDialog(message)
                            }
                            is OtaCmdState.OtaCmdRespondFail -> {
                                Logger3.tag(logT)
                                    .log("ota fail cmd ${otaState.cmd} OtaCmdRespondStateFail state ${reason.state}")
                                val message = getString(
                                    R.string.FA0169,
                                    getCmdName(otaState.cmd) + " state " + reason.state + " code 104"
                                )
                                showMessageDialog(message)
                            }
                            OtaCmdState.OtaCmdFinish -> {
                                Logger3.tag(logT).log("ota fail cmd ${otaState.cmd} OtaCmdRespondTimeout")
                                val message = if (!deviceInfo!!.connected) {
                                    getString(R.string.home_ref_unconnent)
                                } else {
                                    getString(R.string.FA0169, getCmdName(otaState.cmd) + " code 102")
                                }
                                showMessageDialog(message)
                            }
                            OtaCmdState.OtaCmdReady -> {
                                Logger3.tag(logT).log("ota fail cmd ${otaState.cmd} OtaDeviceDisconnect")
                                showMessageDialog(getString(R.string.home_ref_unconnent))
                            }
                            else -> Unit
                        }
                    }
                    OtaState.OtaStateIdle -> {
                        Logger3.tag(logT).log("ota start")
                    }
                    // On success, the status, end time and server notice are set before the
                    // closing dialog, whose only button finishes the activity.
                    OtaState.OtaStateDone -> {
                        Y006OTAHelper.otaRunning.set(false)
                        viewModel.setStatus(1)
                        viewModel.updateEndTime(System.currentTimeMillis())
                        // A null serial is sent as an empty string; both the result and any error
                        // of this request are ignored.
                        ApiClient.getApi().notifyFontUpdated(WatchIdRequest(deviceInfo!!.sn.orEmpty()))
                            .compose(RxSchedulers.ioToMain)
                            .subscribe({ }, { })

                        val tipDialog = TipDialog(this@FontSentActivity)
                        tipDialog.create()
                        tipDialog.reset()
                        tipDialog.setMessage(resources.getString(R.string.FA0173))
                        tipDialog.setPositiveButton(resources.getString(R.string.sure)) { finish() }
                        tipDialog.setNonCancelable()
                        tipDialog.show()

                        Logger3.tag(logT).log("ota success")
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Cancels the download only while it is running; if no command queue exists for the serial,
     * the enable step does nothing.
     */
    fun releaseOtaState() {
        viewModel.downloadTask?.let {
            if (it.isRunning()) {
                it.cancel()
            }
        }
        // Undoes the disable done just before the upgrade starts in startFontAction.
        DeviceTaskManager.getCmdQueue(deviceInfo!!.sn)?.enabled = true
        Y006OTAHelper.otaRunning.set(false)
    }

    /**
     * Returns nothing; the activity learns the result only from the state flow and progress events
     * it observes.
     */
    private fun startUpgradeCheck(binInfo: OtaBinInfo) {
        val watchInfo = deviceInfo!!.toWatchInfo()
        FontOtaTask(binInfo, watchInfo).execute()
    }

    private fun startFontAction() {
        lifecycleScope.launchWhenCreated {
            // Lets back leave without confirmation while the checks are still running.
            viewModel.setStatus(-1)

            val dialog = BubbleDialog(
                this@FontSentActivity,
                this@FontSentActivity.getString(R.string.net_dialog_msg)
            )
            dialog.show()

            // A timeout and any other exception end the same way: close the busy dialog, then show
            // the config error or the not-connected message, depending on the connection.
            val configResult = try {
                withTimeout(10_000L) { getConfig() }
            } catch (e: Throwable) {
                dialog.dismiss()
                if (deviceInfo!!.connected) {
                    showMessageDialog(getString(R.string.FA0167))
                } else {
                    showMessageDialog(getString(R.string.home_ref_unconnent))
                }
                return@launchWhenCreated
            }
            if (configResult.isFailure) {
                dialog.dismiss()
                if (deviceInfo!!.connected) {
                    showMessageDialog(getString(R.string.FA0167))
                } else {
                    showMessageDialog(getString(R.string.home_ref_unconnent))
                }
                return@launchWhenCreated
            }

            // A success that carries no config is also treated as a config error.
            if (configResult.getOrNull() == null) {
                dialog.dismiss()
                showMessageDialog(getString(R.string.FA0167))
                return@launchWhenCreated
            }
            val config = configResult.getOrNull()
            // A config with omnifont equal to 1 stops the flow with its own message, and no
            // download or transfer starts.
            if (config != null && config.omnifont == 1) {
                dialog.dismiss()
                showMessageDialog(getString(R.string.FA0170))
                return@launchWhenCreated
            }
            Logger3.tag("getfontconfig").log("startFontAction config $configResult")

            val batteryResult = try {
                withTimeout(10_000L) { getBattery() }
            } catch (e: Throwable) {
                dialog.dismiss()
                if (deviceInfo!!.connected) {
                    showMessageDialog(getString(R.string.FA0166))
                } else {
                    showMessageDialog(getString(R.string.home_ref_unconnent))
                }
                return@launchWhenCreated
            }
            if (batteryResult.isSuccess) {
                // Level 49 shows the low-battery dialog, whose button finishes the activity; level
                // 50 or more goes on to the server request.
                if (batteryResult.getOrNull()!! < 50) {
                    dialog.dismiss()
                    val tipDialog = TipDialog(this@FontSentActivity)
                    tipDialog.create()
                    tipDialog.reset()
                    tipDialog.setMessage(App.context.resources.getString(R.string.battery_low_50))
                    tipDialog.setPositiveButton(App.context.resources.getString(R.string.sure)) { finish() }
                    tipDialog.setNonCancelable()
                    tipDialog.show()
                } else {
                    // The request scope is tied to the activity's lifecycle; the finally block
                    // closes the busy dialog if the scope ends with an error or is cancelled.
                    scopeNetLife {
                        // Asks for the latest package of project "Font", sending version 0.
                        val otaFileData = Get<OtaBinRespond?>("yhe/ota/latest") {
                            param("version", 0)
                            setQuery("projectNumber", "Font")
                        }.await()
                        dialog.dismiss()
                        // A null response closes the busy dialog and returns without any message.
                        if (otaFileData == null) {
                            return@scopeNetLife
                        }
                        if (otaFileData.ota == null) {
                            showMessageDialog(getString(R.string.FA0168))
                            return@scopeNetLife
                        }
                        val fileUrl = otaFileData.ota!!.fileUrl
                        val latestVersion = otaFileData.ota!!.latestVersion
                        val forceUpdate = otaFileData.ota!!.forceUpdate
                        val validation = otaFileData.ota!!.validation
                        // Packs the server fields into the form the OTA task takes; the version
                        // string is turned into bytes first.
                        val otaBinInfo = OtaBinInfo(
                            validation,
                            versionToBytes(latestVersion),
                            forceUpdate,
                            4,
                            fileUrl
                        )
                        Logger3.tag("fontinfo").log(otaBinInfo.toString())

                        // Status 0 marks the download phase, which makes back ask for
                        // confirmation.
                        viewModel.setStatus(0)
                        val downloadResult = viewModel.downloadFile(fileUrl)
                        if (downloadResult.isSuccess) {
                            // Order matters here: the progress view is reset, the start time is
                            // recorded, the queue is disabled, the status and running flag are
                            // set, and only then is the transfer started, so the first progress
                            // event finds a fresh state.
                            lifecycleScope.launchWhenCreated {
                                BleTaskTipHelper.excuteBleTaskWithoutCallback(this@FontSentActivity) {
                                    viewModel.updateProgressType()
                                    viewModel.setProgress(0)
                                    viewModel.updateStartTime(System.currentTimeMillis())
                                    DeviceTaskManager.getCmdQueue(deviceInfo!!.sn)?.enabled = false
                                    viewModel.setStatus(1)
                                    Y006OTAHelper.otaRunning.set(true)
                                    startUpgradeCheck(otaBinInfo)
                                }
                            }
                        } else {
                            showMessageDialog(getString(R.string.FA0168))
                        }
                    }.finally { e ->
                        if (e != null) {
                            if (e is CancellationException) {
                                dialog.dismiss()
                            } else {
                                dialog.dismiss()
                            }
                        }
                    }
                }
            } else {
                // A failed battery result is handled like a timeout: battery error if connected,
                // not-connected message otherwise.
                dialog.dismiss()
                if (deviceInfo!!.connected) {
                    showMessageDialog(getString(R.string.FA0166))
                } else {
                    showMessageDialog(getString(R.string.home_ref_unconnent))
                }
            }
        }
    }

    /**
     * Turns the battery task's callback into a suspend call; a result that is not a Result never
     * resumes it, which leaves the caller's 10 s timeout to end the wait.
     */
    private suspend fun getBattery(): Result<Int> = suspendCancellableCoroutine { cont ->
        val task = BatteryLevelTask(deviceInfo!!.toWatchInfo())
        task.setCallback(object : TaskBase.Callback() {
            override fun onResult(task: TaskBase, result: Any?) {
                if (result is Result<*>) {
                    @Suppress("UNCHECKED_CAST")
                    cont.resume(result as Result<Int>, null)
                }
            }
        })
        task.start()
    }

    /**
     * A failure without an exception is passed on as Throwable("config error"), so the caller
     * always gets a non-null cause; a non-Result callback never resumes, as in getBattery.
     */
    private suspend fun getConfig(): Result<DeviceConfig> = suspendCancellableCoroutine { cont ->
        val task = GetDeviceConfigTask(deviceInfo!!.toWatchInfo())
        task.setCallback(object : TaskBase.Callback() {
            override fun onResult(task: TaskBase, result: Any?) {
                if (result is Result<*>) {
                    if (result.isSuccess) {
                        // The cast allows null, so a successful but empty config is only logged
                        // here and is rejected later in startFontAction.
                        val config = result.getOrNull() as DeviceConfig?
                        Logger3.tag("getfontconfig").log("config $config")
                        @Suppress("UNCHECKED_CAST")
                        cont.resume(result as Result<DeviceConfig>, null)
                    } else {
                        Logger3.tag("getfontconfig").log("error ${result.exceptionOrNull()}")
                        val error = result.exceptionOrNull() ?: Throwable("config error")
                        cont.resume(Result.failure(error), null)
                    }
                }
            }
        })
        task.start()
    }

    /**
     * Returns at once while the previous message dialog is showing, so only the first failure
     * message appears; every message dialog finishes the activity when confirmed.
     */
    private fun showMessageDialog(message: String) {
        dialog?.let { if (it.isShowing()) return }

        val dialog = TipDialog(this)
        dialog.create()
        dialog.reset()
        dialog.setMessage(message)
        dialog.setPositiveButton(resources.getString(R.string.sure)) { finish() }
        dialog.setNonCancelable()
        this.dialog = dialog
        dialog.show()
    }
}
