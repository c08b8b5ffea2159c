/*
 * Drives the health home screen and the connection to the bound watch. Cards are built from
 * NewHealthViewModel state in the order chosen in the health settings and shown in a two-column
 * grid. The @Subscribe methods take EventBus messages from the BLE layer, the watch, the OTA flow
 * and the app-update flow, and most of them just ask the view model to rebuild one card or the
 * connect state. onCreateView wires the BleCompat flows, the LiveData observers, the refresh and
 * connect actions and the repeating upload task, and onDestroyView tears down the upload task, the
 * permission disposable and the per-watch collector jobs. Syncing starts from initData's delayed
 * runnable or from syncRequestFlow via startDataSync, with state shared through singletons such as
 * DeviceState, BleCompat, WatchManager and UploadTaskHolder.
 */
package com.health.yanhe.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telecom.TelecomManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.tracing.Trace
import cn.bingoogolapple.progressbar.BGAProgressBar
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.common.tools.storage.SpUtils
import com.health.app.ITelephony
import com.health.app.db.DbHelper
import com.health.app.event.DeviceChangedEvent
import com.health.app.event.MessageEvent
import com.health.app.event.ShowBpGuideEvent
import com.health.app.event.StepChangedEvent
import com.health.app.event.UpdateEvent
import com.health.app.global.config.AppGlobals
import com.health.app.home.BaseDialogCancelListener
import com.health.app.home.BaseDialogUpdateListener
import com.health.app.home.BatteryObserver
import com.health.app.home.BindStateObserver
import com.health.app.home.BpStandardObserver
import com.health.app.home.ConnectHintObserver
import com.health.app.home.DelayedSyncRunnable
import com.health.app.home.GoldDialogCancelListener
import com.health.app.home.GoldDialogUpdateListener
import com.health.app.home.HealthDataObserver
import com.health.app.home.HealthItemDecoration
import com.health.app.home.LocationTipConfirmListener
import com.health.app.home.RefreshStateObserver
import com.health.app.home.TitleScrollListener
import com.health.app.home.UnitObserver
import com.health.app.home.UpdatePermissionConsumer
import com.health.app.home.UserInfoObserver
import com.health.app.home.WeightListObserver
import com.health.app.home.WeightQueryCallback
import com.health.app.mine.event.RefreshHeadEvent
import com.health.app.style.TitleHelper
import com.health.app.sync.SyncInterceptor
import com.health.app.sync.SyncRequest
import com.health.app.sync.interceptor.BandDataInterceptor
import com.health.app.sync.interceptor.BleSwitchInterceptor
import com.health.app.sync.interceptor.DeviceInfoInterceptor
import com.health.app.sync.interceptor.OtaCheckInterceptor
import com.health.app.sync.interceptor.SyncInterceptorChain
import com.health.app.sync.interceptor.TargetStepInterceptor
import com.health.app.sync.interceptor.TimeSyncInterceptor
import com.health.app.sync.interceptor.TimedMeasureInterceptor
import com.health.app.sync.interceptor.UserInfoInterceptor
import com.health.app.upload.UploadSyncTask
import com.health.app.upload.UploadTaskHolder
import com.health.app.upload.WatchDataUploadTask
import com.health.app.util.BluetoothUtils
import com.health.app.util.KvStore
import com.health.app.util.NumberFormat
import com.health.app.util.SyncStatus
import com.health.app.util.UserDataRepository
import com.health.app.util.heightInMeters
import com.health.app.util.kgToLb
import com.health.app.util.weightUnitText
import com.health.app.view.OtaProgressDialog
import com.health.app.view.TipDialog
import com.health.app.widget.dialog.BaseVipDialog
import com.health.app.widget.dialog.GoldVipDialog
import com.health.ui.databinding.FragmentHealthBinding
import com.health.yanhe.App
import com.health.yanhe.base.activity.BaseHealthFragment
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.WeightBean
import com.health.yanhe.fragments.DataBean.WeightBeanDao
import com.health.yanhe.fragments.newui.controller.HealthHomeController
import com.health.yanhe.fragments.viewmodel.NewHealthViewModel
import com.health.yanhe.healthedit.HealthSettingViewModel
import com.health.yanhe.homehealth.HomeHealthUserCase
import com.health.yanhe.mine.ota.apiService
import com.health.yanhe.mine.ota.isBleReady
import com.health.yanhe.module.bean.UserBean
import com.logging.core.LogPrinter
import com.pacewear.PaceWatchManager
import com.pacewear.event.RawDataEvent
import com.pacewear.protocal.model.health.SingleStep
import com.polidea.rxandroidble2.RxBleConnection
import com.storage.cache.DataCache
import com.tbruyelle.rxpermissions2.RxPermissions
import com.dornemex.yanheble.ble.BleConnectOPHelper
import com.dornemex.yanheble.ble.compat.BleCompat
import com.dornemex.yanheble.ble.ext.BleExt
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import com.watch.link.ble.WatchManager
import com.watch.link.ble.command.flag.SlaveFlag
import com.watch.link.ble.device.BindRepository
import com.watch.link.ble.device.event.BindEvent
import com.watch.link.ble.device.event.OtaProgressEvent
import com.watch.link.ble.device.event.OtaStateEvent
import com.watch.link.ble.device.event.StartConnectEvent
import com.watch.link.ble.device.event.WatchMessageEvent
import com.watch.link.ble.device.session.mode.SyncType
import com.watch.link.ble.device.task.SetTargetStepTask
import com.watch.link.ble.device.task.sync.SyncDataTask
import com.watch.link.ble.scan.ScanConfig
import com.watch.link.ble.state.DeviceState
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import java.nio.ByteBuffer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.ScreenUtils
import org.common.task.runner.TaskScheduler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Mavericks view: state is rendered through the viewModel.onEach block in onCreateView, not
 * through invalidate.
 */
class Y006HealthFrag : BaseHealthFragment<FragmentHealthBinding>(FragmentHealthBinding::inflate), MavericksView {
    /**
     * Created in onCreateView before the grid is set up; it must not be used before that, or the
     * lateinit access throws.
     */
    lateinit var healthHomeController: HealthHomeController

    /**
     * Created in onCreateView. startDataSync resets it, an OtaStateEvent dismisses it and an
     * OtaProgressEvent moves its bar only while it is showing.
     */
    var otaDialog: OtaProgressDialog? = null

    companion object {
        /**
         * Log tag used by the OTA state handler.
         */
        val TAG: String = Y006HealthFrag::class.java.simpleName
        var isFirstLoad = true
    }

    private var popupWindow: PopupWindow? = null
    /**
     * Sets the host activity window's alpha, for example to dim the screen behind a popup. It does
     * nothing when the fragment is detached and activity is null.
     */
    fun setWindowAlpha(alpha: Float) {
        val activity = activity ?: return
        val lp = activity.window.attributes
        lp.alpha = alpha
        activity.window.attributes = lp
    }

    private var progressBar: BGAProgressBar? = null
    private var currentStep: Int = 0

    private var dataCache: DataCache? = null

    var scrollOffset: Int = 0
    var titleOffset: Int = 0

    /**
     * Clears the global syncing flag, then schedules DelayedSyncRunnable for 2000 ms later. It is
     * called by the refresh action, by MessageEvent code 23 and, through that code, by
     * onBleDisconnected.
     */
    override fun initData() {
        SyncStatus.Holder.instance.syncing = false
        // refreshState gets l(false) only while the view binding exists.
        if (binding != null) {
            DeviceState.refreshState.l(false)
        }
        TaskScheduler.postDelayed(DelayedSyncRunnable(this), 2000)
    }

    /**
     * Runs on a background thread because the raw payload is handed straight to the data cache.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun HrvEvent(messageEvent: RawDataEvent) {
        val data = messageEvent.message
        // Empty payloads are dropped. A non-empty one goes to dealRawData when
        // AppGlobals.rawDataMode is set, otherwise to dealHrvData.
        if (data.isNotEmpty()) {
            if (AppGlobals.rawDataMode.get()) {
                dataCache().dealRawData(messageEvent.message)
            } else {
                dataCache().dealHrvData(messageEvent.message)
            }
        }
    }

    /**
     * Runs the sync interceptor chain for the bound watch.
     */
    fun runHealthTasks(needSetTime: Boolean, update: Boolean) {
        // Nothing runs without a view. The address is the stored "deviceName" value and falls back
        // to an empty string.
        binding ?: return
        val address = SpUtils.get(AppGlobals.context, "deviceName", "") as String
        val tasks: MutableList<SyncInterceptor> = java.util.ArrayList()
        tasks.add(DeviceInfoInterceptor())
        tasks.add(UserInfoInterceptor())
        // BandDataInterceptor is added and connectHintVisible gets l(false) only when the
        // PaceWatchManager client is not connected. Otherwise the chain skips that interceptor.
        if (!PaceWatchManager.instance.client.isConnected()) {
            tasks.add(BandDataInterceptor())
            DeviceState.connectHintVisible.l(false)
        }
        tasks.add(BleSwitchInterceptor())
        tasks.add(TimeSyncInterceptor(needSetTime, update))
        tasks.add(TargetStepInterceptor())
        tasks.add(TimedMeasureInterceptor())
        tasks.add(OtaCheckInterceptor())

        // The chain is started at index 0 with the same request passed in, so interceptors run in
        // the order they were added, from DeviceInfoInterceptor to OtaCheckInterceptor.
        val sync = SyncRequest(this, address)
        SyncInterceptorChain(tasks, 0, sync).proceed(sync)
    }

    /**
     * Fed by syncRequestFlow in onCreateView. If Bluetooth is on and the client is connected, it
     * resets the OTA dialog and starts SyncDataTask only when BleCompat also reports a connection
     * and watchInfo is non-null; in every other connected case it returns silently.
     */
    private fun startDataSync(syncType: SyncType) {
        if (BluetoothUtils.isEnabled() && PaceWatchManager.instance.client.isConnected()) {
            otaDialog?.reset()
            if (BleCompat.isConnected()) {
                val info = DeviceState.watchInfo.value
                if (info != null) {
                    SyncDataTask(syncType, info).execute("syncData")
                    return
                }
            }
            return
        }
        // Reached only when the guard above failed. Bluetooth off gives the "please open" toast,
        // while Bluetooth on with no client connection gives the unconnected toast.
        if (!BluetoothUtils.isEnabled()) {
            Toast.makeText(activity, resources.getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show()
        } else if (!PaceWatchManager.instance.client.isConnected()) {
            Toast.makeText(activity, resources.getString(R.string.home_ref_unconnent), Toast.LENGTH_SHORT).show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(messageEvent: MessageEvent<*>) {
        // Codes are checked in sequence and each matched code returns at once. Only a code
        // matching none of them falls through to the module-name dispatch at the bottom.
        binding ?: return
        val code = messageEvent.code
        // Code 23 is also what onBleDisconnected posts, so a disconnect ends up re-running
        // initData here.
        if (code == 23) {
            initData()
            return
        }
        if (code == 5) {
            val singleStep = messageEvent.data as SingleStep
            viewModel.updateTodayStepUI()
            return
        }
        if (code == 11) {
            viewModel.updateTodayHeatUI()
            return
        }
        if (code == 28) {
            viewModel.updateWatchType()
            viewModel.updateShowRefresh(false)
            return
        }
        // Code 29 clears the scanning flag, sets bind state 2 and then may offer an upgrade
        // dialog.
        if (code == 29) {
            viewModel.updateWatchType()
            BleCompat.isScanning = false
            BleCompat.setBindState(2)
            LogPrinter.tag("alextestbind").log("======" + messageEvent.data)
            // No dialog when data equals 0. Otherwise the gold dialog wins when showGoldDialog is
            // set, and the base dialog is shown only if showGoldDialog is false and showBaseDialog
            // is true.
            if (messageEvent.data != 0) {
                if (messageEvent.showGoldDialog) {
                    GoldVipDialog(activity).builder()
                        .setTitle("")
                        .setMessage("")
                        .setCancelable(false)
                        .setNegativeButton(
                            AppGlobals.context.resources.getString(R.string.cancel),
                            GoldDialogCancelListener
                        )
                        .setPositiveButton(
                            AppGlobals.context.resources.getString(R.string.update),
                            GoldDialogUpdateListener(messageEvent, this)
                        )
                        .show()
                    return
                }
                if (messageEvent.showBaseDialog) {
                    BaseVipDialog(activity).builder()
                        .setTitle("")
                        .setMessage("")
                        .setCancelable(false)
                        .setNegativeButton(
                            AppGlobals.context.resources.getString(R.string.cancel),
                            BaseDialogCancelListener
                        )
                        .setPositiveButton(
                            AppGlobals.context.resources.getString(R.string.update),
                            BaseDialogUpdateListener(messageEvent, this)
                        )
                        .show()
                }
            }
            return
        }
        if (code == 0) {
            viewModel.updateTodayBpUI()
            return
        }
        if (code == 2) {
            viewModel.updateTodayBoUI()
            return
        }
        if (code == 6) {
            viewModel.updateTodaySportUI()
            return
        }
        if (code == 8) {
            viewModel.updateTodaySleepUI()
            return
        }
        if (code == 3) {
            viewModel.updateTodayLxHUI()
            return
        }
        if (code == 4) {
            viewModel.updateTodayLxHUI()
            return
        }
        // Module names not listed below do nothing; an empty or null module skips the block
        // entirely.
        if (!TextUtils.isEmpty(messageEvent.module)) {
            LogPrinter.tag("moduleload").log("messageEvent.module " + messageEvent.module)
            when (messageEvent.module) {
                "HeartRateForm" -> viewModel.updateTodayLxHUI()
                "HrvForm" -> viewModel.updateTodayHrvUI()
                "HeatForm" -> viewModel.updateTodayHeatUI()
                "BloodOxForm" -> viewModel.updateTodayBoUI()
                "SportForm" -> viewModel.updateTodaySportUI()
                "BloodPressureForm" -> viewModel.updateTodayBpUI()
                "StepForm" -> viewModel.updateTodayStepUI()
                "SleepForm" -> viewModel.updateTodaySleepUI()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromWatch(event: WatchMessageEvent) {
        // The whole payload is logged in hex under the sync tag before dispatch.
        LogPrinter.tag(syncTag).log("msgFromWatch " + bytesToHex(event.data))

        // Only the first byte of the payload selects the command. ByteBuffer.get throws
        // BufferUnderflowException when the payload is empty.
        val cmd = ByteBuffer.wrap(event.data).get()
        // Command 0 ends the current call, but only when the fragment is attached and
        // ANSWER_PHONE_CALLS is granted. Otherwise it is ignored.
        if (cmd.toInt() == 0) {
            // hang up the ringing call
            val context = context
            if (context != null) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ANSWER_PHONE_CALLS
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // From API 28, TelecomManager.endCall is used. Below it, the phone binder is
                    // fetched through ServiceManager.getService by reflection and endCall is
                    // called on the ITelephony stub.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val telecomManager =
                            context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
                        if (ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ANSWER_PHONE_CALLS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            telecomManager.endCall()
                        }
                    } else {
                        // Any reflection or binder failure is only printed, so the call keeps
                        // ringing and no error reaches the watch.
                        try {
                            val getService =
                                Class.forName("android.os.ServiceManager").getMethod(
                                    "getService",
                                    String::class.java
                                )
                            val iBinder = getService.invoke(null, "phone") as IBinder
                            ITelephony.Stub.asInterface(iBinder).endCall()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            return
        }
        // Command 1 is forwarded to the session listener of the current watch, keyed by its
        // uuidName. Nothing happens if there is no watch info or no session.
        if (cmd.toInt() == 1) {
            val info = DeviceState.watchInfo.value
            if (info != null) {
                WatchManager.sessions[info.uuidName]?.listener?.onRemoteCommand()
            }
        }
    }

    /**
     * Called when bleSwitchFlow emits true. bluetoothOn gets l(true) either way, and
     * connectHintVisible gets l(true) only when no watch is connected.
     */
    fun onBleEnabled() {
        if (BleCompat.isConnected()) {
            DeviceState.bluetoothOn.l(true)
        } else {
            DeviceState.bluetoothOn.l(true)
            DeviceState.connectHintVisible.l(true)
        }

        // A scan with hideScanItem starts only if there is neither a connection nor a scan already
        // running, so repeated switch events do not stack scans.
        if (!BleCompat.isConnected() && !BleCompat.isScanning) {
            BleCompat.scan(ScanConfig(hideScanItem = true))
        }
    }

    /**
     * Called when bleSwitchFlow emits false. It stops auto-connect, resets the hint, bluetooth and
     * syncing state and gives batteryLiveData l(-1).
     */
    fun onBleDisconnected() {
        BleCompat.autoConnecting.set(false)
        if (BleCompat.isConnected()) {
            DeviceState.autoSyncing = false
        }
        DeviceState.bluetoothOn.l(false)
        DeviceState.connectHintVisible.l(false)
        SyncStatus.Holder.instance.syncing = false
        // Code 23 is handled in Event(MessageEvent) by calling initData, which schedules the
        // delayed sync runnable again.
        EventBus.getDefault().post(MessageEvent<Any>(23, 0))
        viewModel.updateBLEConnectState()
        UserDataRepository.getInstance().batteryLiveData.l(-1)

        // Checked again after the state reset: if BleCompat still reports a connection, the
        // pending "syncData"+mac task is cancelled and UploadSyncTask(false) runs in its place.
        if (BleCompat.isConnected()) {
            val info = DeviceState.currentWatchInfo()
            if (info != null && info.mac != null) {
                TaskScheduler.cancel("syncData" + info.mac)
                UploadSyncTask(false).execute("syncData")
            }
        }
    }

    /**
     * Cases are checked in order: request 100, then result 999 for any other request, then request
     * 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The target-step screen returns "targetStep". It falls back to the current mode when the
        // extra is absent, updates the card, and sends SetTargetStepTask when connected or calls
        // getSingleStep on the data cache when not.
        if (requestCode == 100) {
            if (data != null) {
                mode = data.extras!!.getInt("targetStep", mode)
                if (binding != null) {
                    viewModel.updateTargetStep(mode)
                }
                if (BleCompat.isConnected()) {
                    val info = DeviceState.currentWatchInfo()
                    if (info != null) {
                        SetTargetStepTask(info).execute("syncData")
                    }
                } else {
                    dataCache().getSingleStep()
                }
            }
            return
        }
        // Result 999 from any request except 100 finishes every activity in App.items and the host
        // activity, then kills the process.
        if (resultCode == 999) {
            val app = activity?.application as App
            for (ac in app.items) {
                ac.finish()
            }
            activity?.finish()
            android.os.Process.killProcess(android.os.Process.myPid())
            return
        }
        // Request 1 starts a plain scan only when isBleReady agrees for the current activity.
        if (requestCode == 1 && isBleReady(activity)) {
            BleCompat.scan(ScanConfig())
        }
    }

    /**
     * Scoped to this fragment by Mavericks; the event handlers and the refresh and connect actions
     * all go through it.
     */
    val viewModel: NewHealthViewModel by fragmentViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super.onCreateView is called first because everything below reads binding, which the
        // base class provides.
        super.onCreateView(inflater, container, savedInstanceState)
        // Kept as loader for updateEvent, which requests the storage permissions through it.
        loader = RxPermissions(this)
        otaDialog = OtaProgressDialog(activity)

        healthHomeController = HealthHomeController()
        healthHomeController.setDebugLoggingEnabled(false)

        binding?.apply {
            titleBar.setTitle(getString(R.string.home_health))
            titleBar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
            TitleHelper.setup(titleBar.getTitleView())
        }

        // start the periodic upload of watch data
        LogPrinter.tag("acme_DataUploadTask").log("startUploadWatchData")
        // One upload task is shared through UploadTaskHolder and created only if none exists.
        // onDestroyView stops and clears it, so the next onCreateView makes a fresh one.
        if (UploadTaskHolder.task == null) UploadTaskHolder.task = WatchDataUploadTask()
        UploadTaskHolder.task?.apply {
            // It repeats effectively without end, every 60000 ms (one minute).
            repeatCount = Int.MAX_VALUE
            intervalMillis = 60000
            start()
        }

        binding?.apply {
            val layoutManager = GridLayoutManager(this@Y006HealthFrag.activity, 2)
            recyclerView.setLayoutManager(
                layoutManager
            )
            recyclerView.setController(healthHomeController)
            recyclerView.addItemDecoration(HealthItemDecoration(this@Y006HealthFrag))
            recyclerView.addOnScrollListener(TitleScrollListener(this@Y006HealthFrag, this))
        }

        // collectLatest drops any startDataSync still running when a newer sync request arrives.
        viewLifecycleOwner.lifecycleScope.b {
            RxAndroidPlugins.Z(BleCompat.syncRequestFlow, 300L).collectLatest {
                startDataSync(it)
            }
        }
        if (binding != null) {
            // Refresh with no bound devices calls initData at once. With bound devices but no
            // fine-location permission, it first shows a single-button tip whose confirm listener
            // receives the same action; otherwise it calls initData directly.
            viewModel.updateRefreshAction {
                val action = { initData() }
                val devices = BleExt.boundDevices()
                if (devices.isEmpty()) {
                    action()
                } else if (ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    val tipDialog = TipDialog(activity!!).builder()
                    tipDialog.showSingleButton()
                    tipDialog.setTitle("")
                    tipDialog.setMessage(activity!!.resources.getString(R.string.location_permisson_tip))
                    tipDialog.setPositiveButton(
                        activity!!.resources.getString(R.string.know),
                        LocationTipConfirmListener(this, tipDialog, action)
                    )
                    tipDialog.dialog.setCancelable(false)
                    tipDialog.show()
                } else {
                    action()
                }
            }
            // Connect with no binding opens "/device/select". With a binding it starts a
            // connection unless one is already in progress, in which case it does nothing.
            viewModel.updateConnectAction {
                if (!BindRepository.isBound()) {
                    ARouter.getInstance().build("/device/select").navigation()
                } else if (!BleCompat.isConnecting()) {
                    activity?.let {
                        HealthHomeController.startConnect(it)
                    }
                }
            }

            // All eight today cards are filled once at start-up, before any event or flow arrives.
            refreshAllTodayUI()

            viewLifecycleOwner.lifecycleScope.launch {
                RxAndroidPlugins.Z(BleCompat.connectStateFlow, 300L).collectLatest {
                    viewModel.updateBLEConnectState()
                }
            }

            // distinctUntilChanged keeps repeated equal values from reaching the observers;
            // userLiveData and healthLiveData are observed without it.
            DeviceState.bindState.distinctUntilChanged()
                .observe(viewLifecycleOwner, BindStateObserver(this))
            viewLifecycleOwner.lifecycleScope.b {
                BleCompat.otaStateFlow.collectLatest {
                    viewModel.updateWatchType()
                }
            }

            val repository = UserDataRepository.getInstance()
            repository.batteryLiveData.distinctUntilChanged()
                .observe(viewLifecycleOwner, BatteryObserver(this))
            repository.unit.distinctUntilChanged()
                .observe(viewLifecycleOwner, UnitObserver(this))
            repository.bp_standard.distinctUntilChanged()
                .observe(viewLifecycleOwner, BpStandardObserver(this))
            repository.userLiveData.observe(viewLifecycleOwner, UserInfoObserver(this))
            repository.healthLiveData.observe(viewLifecycleOwner, HealthDataObserver(this))
            // A plain scan is started on every view creation that has a binding.
            BleCompat.scan(ScanConfig())
        }
        loadWeightList()

        // rebuild the card list in the order chosen in the health settings
        viewModel.onEach { state ->
            LogPrinter.tag("y006HealthFrag").log("state=$state")
            // Cards follow HealthSettingViewModel's showItems order, with types 0 to 8 mapped to
            // the bp, bo, hr, hrv, sleep, step, sport, heat and weight states. Any other type adds
            // no card; for example, showItems types [5, 0] give the list [state.step, state.bp].
            val list = ArrayList<Any?>()
            for (item in HealthSettingViewModel.getInstance().settingState().showItems()) {
                when (item.type) {
                    0 -> list.add(state.bp)
                    1 -> list.add(state.bo)
                    2 -> list.add(state.hr)
                    3 -> list.add(state.hrv)
                    4 -> list.add(state.sleep)
                    5 -> list.add(state.step)
                    6 -> list.add(state.sport)
                    7 -> list.add(state.heat)
                    8 -> list.add(state.weight)
                }
            }
            // The head, card list and edit flag are pushed to the controller on every state
            // emission.
            healthHomeController.setData(state.head, list, state.edit)
        }

        // The per-watch collectors are started here only for a watch connected before the view
        // existed. Later connections start them through startConnectEvent.
        if (BleCompat.isConnected()) {
            DeviceState.currentWatchInfo()?.apply {
                initConnectStateObserver(uuidName)
                initConnectEventObserver(uuidName)
            }
        }

        // Set up even when binding is null, unlike the observers above.
        DeviceState.connectHintVisible.observe(viewLifecycleOwner, ConnectHintObserver(this))
        DeviceState.refreshState.observe(viewLifecycleOwner, RefreshStateObserver(this))
        // Each Bluetooth switch change calls onBleEnabled or onBleDisconnected; collectLatest
        // cancels a handler still running when the next value comes.
        viewLifecycleOwner.lifecycleScope.b {
            BleCompat.bleSwitchFlow.collectLatest { enabled ->
                if (enabled) onBleEnabled() else onBleDisconnected()
            }
        }
        return binding?.root
    }

    /**
     * With no "WeightList" key in KvStore, the list is fetched from the server into
     * WeightListObserver. With the key present, the newest local WeightBean by DayTimestamp and
     * UserId is read through WeightQueryCallback.
     */
    fun loadWeightList() {
        if (!KvStore.contains("WeightList")) {
            apiService().getWeightList()
                .compose(Trace.E0(this, false))
                .subscribe(WeightListObserver(this))
        } else {
            DbHelper.queryLatest(
                WeightBean::class.java,
                WeightBeanDao.Properties.DayTimestamp,
                WeightBeanDao.Properties.UserId,
                WeightQueryCallback
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters only if registered, so a second onDestroyView does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        LogPrinter.tag("acme_DataUploadTask").log("stopUploadWatchDataTask")
        // Clearing the holder makes onCreateView build a new task next time instead of restarting
        // this one.
        UploadTaskHolder.task?.stop()
        UploadTaskHolder.task = null
        // Disposes the permission request that updateEvent stored, if it is still active.
        if (disposable != null && !disposable!!.isDisposed) disposable!!.dispose()
        // The connect-state and connect-event jobs are cancelled only if a watch is still
        // connected at this moment. Their map entries are kept.
        if (BleCompat.isConnected()) {
            connectStateJobs.values.forEach {
                it.cancel()
            }
            connectEventJobs.values.forEach {
                it.cancel()
            }
        }
    }

    /**
     * Refreshing the time on each resume lets the view model update the screen for the current
     * moment.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateTime(System.currentTimeMillis())
    }

    /**
     * Sticky, so a BindEvent posted before this fragment subscribed is still delivered. Removing
     * it at once keeps it from being delivered again.
     */
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.MAIN)
    fun y006BleBindEvent(bindEvent: BindEvent) {
        EventBus.getDefault().removeStickyEvent(bindEvent)
        viewModel.updateWatchType()
        // Any state other than 1 is treated as connected; state 1 stops the broadcast and
        // disconnects.
        if (bindEvent.state != 1) {
            // The handled flag makes onConnected and startBroadcast run only once per event
            // object, even if it is delivered again.
            if (!bindEvent.handled.get()) {
                // first callback for this connection
                bindEvent.handled.set(true)
                WatchManager.sessions[bindEvent.watchInfo.uuidName]?.listener?.onConnected()

                val uuidName = bindEvent.watchInfo.uuidName
                // The helper for this uuidName is reused, or created and stored, so the stop path
                // below reaches the same instance that started broadcasting.
                val helper = WatchManager.helpers[uuidName] ?: BleConnectOPHelper(BindRepository)
                WatchManager.helpers[uuidName] = helper
                helper.startBroadcast(SlaveFlag)
                LogPrinter.tag("alexeventbus").log("ConnectSuccess")
            }
            // Both the first and any repeated delivery show the connect hint, rescan and mark the
            // connection CONNECTED.
            DeviceState.connectHintVisible.l(true)
            BleCompat.scan(ScanConfig())
            BleCompat.setConnectionState(RxBleConnection.RxBleConnectionState.CONNECTED)
        } else {
            // Stopping broadcast runs on a helper looked up or created for the same uuidName
            // before disconnecting.
            DeviceState.connectHintVisible.l(false)
            val uuidName = bindEvent.watchInfo.uuidName
            val helper = WatchManager.helpers[uuidName] ?: BleConnectOPHelper(BindRepository)
            WatchManager.helpers[uuidName] = helper
            helper.stopBroadcast()
            BleCompat.disconnect()
        }
    }

    /**
     * Any OTA state change closes the progress dialog; the event is only logged.
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    fun otaProgress(bindEvent: OtaStateEvent) {
        otaDialog?.let { it.dialog.dismiss() }
        LogPrinter.tag(TAG).log(StringBuilder().append("ota state ").append(bindEvent).toString())
    }

    /**
     * Progress is ignored while the dialog is hidden. progressBar here is the dialog's own bar,
     * not the fragment's field.
     */
    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    fun otaProgress(bindEvent: OtaProgressEvent) {
        otaDialog?.run {
            if (!isShowing()) return
            progressBar.setProgress(bindEvent.progress)
        }
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    fun startConnectEvent(
        startConnect: StartConnectEvent
    ) {
        LogPrinter.tag("alexeventbus").log("Subscribe startConnectEvent ")
        initConnectStateObserver(startConnect.uuidName)
        initConnectEventObserver(startConnect.uuidName)
    }

    /**
     * One job per watch uuidName, keyed so that onDestroyView can cancel them. Insertion order is
     * kept.
     */
    val connectStateJobs: MutableMap<String, Job> = LinkedHashMap()
    val connectEventJobs: MutableMap<String, Job> = LinkedHashMap()

    /**
     * All earlier state jobs are cancelled first, so only the collector for the newest uuidName
     * runs, while the old entries stay in the map.
     */
    fun initConnectStateObserver(uuidName: String) {
        connectStateJobs.values.forEach {
            it.cancel()
        }
        // Launched in the fragment's lifecycleScope, not the view's, so the collector is not
        // stopped when the view is destroyed; only onDestroyView's cancel, while connected, stops
        // it. A missing session yields a job that completes at once.
        val jobState = lifecycleScope.launch {
            WatchManager.sessions[uuidName]?.connectState?.collectLatest {
                viewModel.updateBLEConnectState()
            }
        }
        connectStateJobs[uuidName] = jobState
    }

    private val syncTag = "startsyncdata"

    /**
     * Same pattern as initConnectStateObserver: each connect event refreshes the time instead of
     * the connect state.
     */
    fun initConnectEventObserver(uuidName: String) {
        connectEventJobs.values.forEach {
            it.cancel()
        }
        val jobEvent = lifecycleScope.launch {
            WatchManager.sessions[uuidName]?.connectEvent?.collectLatest {
                viewModel.updateTime(System.currentTimeMillis())
            }
        }
        connectEventJobs[uuidName] = jobEvent
    }

    /**
     * Works out the displayed weight and BMI and passes both to the view model with the unit text.
     * Both stay 0 when nweight is empty or parses to 0.
     */
    fun refreshWeight(user: UserBean.User) {
        binding?.run {
            val IsKG = weightUnitText()

            var bmi: Float = 0f
            var ptr: Float = 0f

            // parseFloat throws NumberFormatException if nweight or nheight is not numeric.
            if (!TextUtils.isEmpty(user.nweight) && java.lang.Float.parseFloat(user.nweight) != 0f) {
                // Unit 0 shows kilograms as stored; any other unit converts with kgToLb first.
                // Either value is formatted by NumberFormat.float2one and parsed back to a Float.
                ptr = if (user.unit == 0) {
                    java.lang.Float.parseFloat(
                        NumberFormat.float2one(java.lang.Float.parseFloat(user.nweight))
                    )
                } else {
                    java.lang.Float.parseFloat(
                        NumberFormat.float2one(
                            java.lang.Float.parseFloat(
                                kgToLb(
                                    java.lang.Float.parseFloat(
                                        user.nweight
                                    )
                                )
                            )
                        )
                    )
                }

                // BMI is computed only when nheight is set and not 0. It uses the weight in
                // userLiveData, or 50 if that is null, divided by the square of heightInMeters();
                // for example 70 / (1.75 × 1.75) = 70 / 3.0625 ≈ 22.86.
                if (!TextUtils.isEmpty(user.nheight) && java.lang.Float.parseFloat(user.nheight) != 0f) {
                    val currentWeight = UserDataRepository.getInstance().userLiveData.value!!.nweight
                    bmi = (currentWeight?.let { java.lang.Float.parseFloat(it) } ?: 50f) / (
                            (Math.pow(
                                heightInMeters().toDouble(),
                                2.0
                            )).toFloat()
                            )
                }
            }
            viewModel.updateWeightInfo(ptr, bmi, IsKG)
        }
    }

    /**
     * Sets the current time, then asks the view model to rebuild each of the eight today cards.
     * Weight is not among them; it goes through refreshWeight.
     */
    fun refreshAllTodayUI() {
        viewModel.updateTime(System.currentTimeMillis())
        viewModel.apply {
            updateTodayBoUI()
            updateTodayStepUI()
            updateTodayBpUI()
            updateTodayHrvUI()
            updateTodayLxHUI()
            updateTodayHeatUI()
            updateTodaySportUI()
            updateTodaySleepUI()
        }
    }

    /**
     * Left empty because onCreateView renders state through viewModel.onEach.
     */
    override fun invalidate() {
    }

    /**
     * A device change refreshes connect state and watch type, then starts a scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(event: DeviceChangedEvent) {
        viewModel.updateBLEConnectState()
        viewModel.updateWatchType()
        BleCompat.scan(ScanConfig())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(event: StepChangedEvent) {
        viewModel.updateTodayStepUI()
    }

    /**
     * The storage permissions are passed to loader's a with UpdatePermissionConsumer. The
     * subscription is stored in disposable so onDestroyView can dispose it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(messageEvent: UpdateEvent) {
        val type = messageEvent.type
        val content = messageEvent.content
        disposable = loader!!.a(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .subscribe(UpdatePermissionConsumer(this, content, type, messageEvent))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBpGuideEvent(event: ShowBpGuideEvent) {
        val activity = activity
        // the guide is shown only once
        if (activity != null && !KvStore.getBoolean("bp", false)) {
            // The "bp" flag is written before the guide is shown, so the guide is not offered
            // again even if the first showing is interrupted.
            KvStore.putBoolean("bp", true)
            val lifecycle = activity.lifecycle
            HomeHealthUserCase.showBpGuideStep1(activity, lifecycle)
        }
    }

    /**
     * A head refresh only updates the time in the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHead(event: RefreshHeadEvent) {
        viewModel.updateTime(System.currentTimeMillis())
    }
}
