/*
 * Drives the home health dashboard: a two-column grid of measurement cards, a header with watch
 * connection and sync state, and a top bar that appears once the list is scrolled past a
 * threshold. Device data arrives by three routes: Y007 SDK events, EventBus messages, and flows or
 * LiveData from YheDeviceManager and UserConfig. Each route ends by refreshing cards through
 * viewModelData or the connection and syncing flags through viewModelState, and epoxyController
 * rebuilds the grid from both. onCreateView wires every observer, listener and the periodic watch
 * upload task, and onDestroyView takes them down, so additions to one need a matching step in the
 * other. Y007 sleep records are reshaped into SleepDataBean segments with a computed quality score
 * before HealthViewModel stores them, and a fresh watch binding shows a blocking VIP dialog before
 * the BLE connect.
 */
package com.health.yanhe.home2

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import blecmd.SyncStateCommand
import blecmd.VipStateCommand
import bleparam.ConnectParam
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.App
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.connect.YheDeviceConnect
import com.health.yanhe.device.message.MessageHelper
import com.health.yanhe.device.ota.IY001OTA
import com.health.yanhe.device.ota.Y001OTAHelper
import com.health.yanhe.device.ota.Y006OTAHelper
import com.health.yanhe.device.ota.Y007OTAHelper
import com.health.yanhe.doctornew.R
import com.health.yanhe.fragments.DataBean.SleepDataBean
import com.health.yanhe.fragments.viewmodel.HealthViewModel
import com.health.yanhe.healthedit.HealthSettingViewModel
import com.health.yanhe.homehealth.HomeHealthUserCase
import com.health.yanhe.module.bean.UserBean
import com.health.yanhe.newbase.BaseNoTitleFragment
import com.health.yanhe.newbase.controller.BaseEpoxyController
import com.health.yanhe.newbase.controller.buildController
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.Y007Sleep
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.task.DataUploadTask
import com.health.yanhe.task.WatchDataUploadTask
import com.health.yanhe.user.UserHelper
import com.tormeria.sdk.ble.ext.EventType
import com.dornemex.yanheble.ble.compat.BleCompat
import com.dornemex.yanheble.ble.y006ble.bytesToHex
import event.BpGuideEvent
import event.MessageEvent
import event.StepEvent
import event.YheBindEvent
import global.AppGlobal
import headevent.RefreshHeadEvent
import healthcard.HealthBoModel_
import healthcard.HealthBpModel_
import healthcard.HealthBreathModel_
import healthcard.HealthEditModel_
import healthcard.HealthFooterModel_
import healthcard.HealthHeatModel_
import healthcard.HealthHrModel_
import healthcard.HealthHrvModel_
import healthcard.HealthPressureModel_
import healthcard.HealthSleepModel_
import healthcard.HealthSportModel_
import healthcard.HealthStepModel_
import healthcard.HealthTopModel_
import healthcard.HealthWeightModel_
import hrvevent.HrvMessageEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import logger.Logger
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.ScreenUtils
import net.launchRequest
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ota.OtaInfo
import setting.WatchSettingManager
import threadutil.ThreadHelper
import utils.NumberFormat
import app.helper.AppNotifySetter as SpUtils
import utils.UserConfig
import utils.UserDataLoader
import utils.getHeightMeter
import utils.getWeightUnit
import utils.kg2lb
import vipdialog.VipBaseDialog
import vipdialog.VipGoldDialog
import watchcmd.StepTargetCommand
import watchevent.WatchMessageEvent
import watchevent.Y006OtaFinishEvent
import watchevent.Y006OtaProgressEvent
import y007ble.Y007BleManager
import y007event.OnYheEventListener
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Observers launched on lifecycleScope live as long as the fragment, while those launched through
 * viewLifecycleOwner stop at onDestroyView; pick the scope to match how long a collector must run.
 */
class HomeHealthFragment : BaseNoTitleFragment() {
    /**
     * Holds the card contents and the card order. Both Mavericks view models are scoped to this
     * fragment and are read together in epoxyController.
     */
    val viewModelData: HomeHealthDataViewModel by fragmentViewModel()
    /**
     * Holds the header state: BLE connection, syncing flag, hasWatch and the displayed time.
     */
    val viewModelState: HomeHealthStateViewModel by fragmentViewModel()
    /**
     * Receives raw Y007 sync payloads and HRV messages and processes them; the cards are then
     * refreshed through viewModelData.
     */
    val healthViewModel: HealthViewModel by viewModels()

    /**
     * Created in onCreateView. While it is null, syncDataY007 treats the pre-connect check as
     * failed, and the VIP dialog in yheBindEvent is skipped.
     */
    var deviceConnect: YheDeviceConnect? = null
    /**
     * Last step goal returned by the goal screen. It is passed as the default to getInt, so a
     * result without the extra keeps the previous goal.
     */
    var targetStep = 0

    /**
     * Each OTA helper is built on first use from the current activity, so the fragment must be
     * attached at that moment or the cast fails.
     */
    private val y007OTAHelper: Y007OTAHelper by lazy {
        Y007OTAHelper(activity as Activity)
    }

    /**
     * Also used by the Y006 OTA progress and finish subscribers at the end of the class.
     */
    val y006OTAHelper: Y006OTAHelper by lazy {
        Y006OTAHelper(activity as Activity)
    }

    private val y001OTAHelper: Y001OTAHelper by lazy {
        Y001OTAHelper(activity as Activity)
    }

    /**
     * Handle of the device-list collector. It lets initDeviceListObserver cancel an earlier
     * collector before starting a new one, and lets onDestroyView stop it, since lifecycleScope
     * outlives the view.
     */
    var deviceListJob: Job? = null

    // one slot per minute of a day
    val minuteData = IntArray(1440) { 0 }
    var syncAnimator: ObjectAnimator? = null
    var syncFlag = AtomicBoolean(false)
    var shareBitmap: Bitmap? = null

    /**
     * Cached heights of adapter positions 0 (header) and 1 (first card), read in onScrolled. While
     * a value is 0 it is read again on every scroll until the view has been laid out.
     */
    var headerHeight = 0
    var itemHeight = 0

    /**
     * Bridges the Y007 SDK into the fragment. Device-state codes drive the disconnected UI,
     * sync-data codes route each payload to a HealthViewModel handler, and sync-over starts a data
     * refresh.
     */
    val y007YheEventListener = object : OnYheEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    Logger.tag(logTag()).i("y007 device state $code")
                    // Codes -2, -1 and 0 all reset the header to disconnected and clear the
                    // syncing flag; any other state code is only logged.
                    if (code == -2 || code == -1) {
                        setDisconnect()
                    } else if (code == 0) {
                        setDisconnect()
                    }
                }

                EventType.TYPE_SYNC_DATA -> {
                    Logger.tag(logTag()).i("y007 sync $data code $code")
                    // Each code starts its own coroutine on the fragment lifecycle, so the
                    // handlers are not ordered against each other. A coroutine waits while the
                    // fragment is below CREATED and is cancelled when the fragment is destroyed.
                    // Codes without a branch are dropped.
                    when (code) {
                        1 -> lifecycleScope.launchWhenCreated {
                            healthViewModel.handleY007Sport(data)
                        }

                        4 -> lifecycleScope.launchWhenCreated {
                            healthViewModel.handleY007Rr(data)
                        }

                        3 -> lifecycleScope.launchWhenCreated {
                            healthViewModel.handleY007Hr(data)
                        }

                        6 -> lifecycleScope.launchWhenCreated {
                            healthViewModel.handleY007Bp(data)
                        }

                        7 -> lifecycleScope.launchWhenCreated {
                            healthViewModel.handleY007Step(data)
                        }

                        10 -> lifecycleScope.launchWhenCreated {
                            healthViewModel.handleY007Spo2(data)
                        }

                        2 -> lifecycleScope.launchWhenCreated {
                            // The payload is cast unchecked to List<Y007Sleep>, so a list of
                            // another element type only fails once y007sleep2Common reads its
                            // fields. The records are reshaped into SleepDataBean segments before
                            // they reach the handler.
                            @Suppress("UNCHECKED_CAST")
                            healthViewModel.handleY007Sleep(y007sleep2Common(data as List<Y007Sleep>))
                        }

                        11 -> lifecycleScope.launchWhenCreated {
                            healthViewModel.handleY007Temperature(data)
                        }
                    }
                }

                EventType.TYPE_SYNC_OVER -> {
                    Logger.tag(logTag()).i("y007 sync over $code")
                    // Reports sync state true to the watch, then refreshes with isForce false, so
                    // the syncing flag is not raised again.
                    SyncStateCommand(true).send()
                    lifecycleScope.launchWhenCreated {
                        startRefreshData(false)
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Setup order matters here: the EventBus registration and the device connector come first, the
     * observers come next, and the upload task starts last.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registering delivers any pending sticky YheBindEvent right away, so yheBindEvent can run
        // before the rest of this method.
        EventBus.getDefault().register(this)
        val connect = YheDeviceConnect(activity as Activity)
        deviceConnect = connect
        // Callbacks are attached before any scan or connect can be started through this connector.
        connect.setCallbacks(bleScanCallback, bleConnectCallback)
        // First fill of the cards from stored data, before any device sync finishes.
        refreshDataUI()
        // Only a logged-in user has a stored weight and a device list. Logged out, the header is
        // told directly that there is no watch.
        if (UserHelper.isLogin()) {
            getWeight()
            initDeviceListObserver()
        } else {
            viewModelState.updateHasWatch(false)
        }
        initBleStateObserver()
        initLoginStateObserver()
        initSyncEventObserver()
        // LiveData gives its current value on observe, so an already selected device triggers a
        // non-forced sync at once. Null means no device, which shows as disconnected.
        YheDeviceManager.currentDevice.observe(viewLifecycleOwner) { info ->
            if (info == null) {
                setDisconnect()
            } else {
                lifecycleScope.launchWhenCreated {
                    syncDataY007(info, false)
                }
            }
        }
        // Only these three event types reach the listener. It is removed in onDestroyView so the
        // SDK stops calling into a torn-down view.
        Y007BleManager.addEventListener(
            y007YheEventListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SYNC_DATA,
            EventType.TYPE_SYNC_OVER
        )
        val config = UserConfig.getInstance()
        // A change of unit redraws the weight card from the current user. distinctUntilChanged
        // ignores repeated values of the same unit.
        config.unit.distinctUntilChanged().observe(viewLifecycleOwner) {
            config.userInfo?.value?.let { user -> initWeightCard(user) }
        }
        // A change of blood-pressure standard re-evaluates the BP card from the data already
        // stored.
        config.bp_standard.distinctUntilChanged().observe(viewLifecycleOwner) {
            viewModelData.refreshBpDataUI(lifecycleScope)
        }
        // For each non-null user, the card order comes from HealthSettingViewModel and the weight
        // card is rebuilt. Any exception, such as a NumberFormatException from an unparsable
        // weight string, is logged and the update is skipped.
        config.userInfo?.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                try {
                    val setting = HealthSettingViewModel.getSetting()
                    viewModelData.updatePositionSetting(setting)
                    initWeightCard(user)
                } catch (e: Exception) {
                    Logger.e("initWeightCard error $e")
                }
            }
            // With no user, the weight card shows zero weight, zero BMI and unit "0".
            if (user == null) {
                viewModelData.updateWeightInfo(0.0f, 0.0f, "0")
            }
        }
        // Any healthRefresh emission reloads every card.
        config.healthRefresh.observe(viewLifecycleOwner) {
            refreshDataUI()
        }
        checkPermission()
        // At most one upload task lives in the shared DataUploadTask.task slot. Any earlier task,
        // for example one left from a previous view, is stopped before the new one is stored and
        // started.
        if (UserHelper.isLogin()) {
            DataUploadTask.task?.stop()
            Logger.tag("yhe_DataUploadTask").i("startUploadWatchData")
            val task = WatchDataUploadTask()
            DataUploadTask.task = task
            // Int.MAX_VALUE repeats with an interval of 60000 make the task run for as long as the
            // view lives; onDestroyView stops it.
            task.repeatCount = Int.MAX_VALUE
            task.interval = 60000
            task.start()
        }
        // The base class builds and returns the view; every call above only registers work against
        // it.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Teardown mirrors onCreateView. EventBus is unregistered first, so no subscriber runs on a
     * view that is being destroyed.
     */
    override fun onDestroyView() {
        // The isRegistered check keeps unregister from running for a fragment that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
        // The device-list collector runs on the fragment's lifecycleScope, which outlives the
        // view, so it is cancelled here by hand.
        deviceListJob?.cancel()
        try {
            // Errors from stopping the scan are swallowed, so the listener removal, upload-task
            // stop and scanner release below still run.
            Logger.tag(logTag()).i("heathfragment ondestory")
            Y007BleManager.stopScan()
            val scanDisposable = YheDeviceManager.scanDisposable
            if (scanDisposable != null && !scanDisposable.isDisposed) {
                scanDisposable.dispose()
            }
            Logger.tag(logTag()).i("heathfragment releaseScan")
        } catch (ignore: Throwable) {
        }
        Y007BleManager.removeEventListener(y007YheEventListener)
        Logger.tag("yhe_DataUploadTask").i("stopUploadWatchDataTask")
        // Stopping the task and clearing the shared slot lets the next onCreateView start a single
        // fresh task.
        DataUploadTask.task?.stop()
        DataUploadTask.task = null
        // Frees the scanner held by this view's connector; the connector itself is replaced on the
        // next onCreateView.
        deviceConnect?.scanner?.release()
    }

    override fun onResume() {
        super.onResume()
        // Stamps the header with the current clock each time the fragment comes back to the
        // foreground.
        viewModelState.updateTime(System.currentTimeMillis())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top bar draws under the status bar. It is padded by the status-bar height and sized
        // to 56dp plus that height, so its 56dp content sits just below the status bar.
        binding.topBar.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0)
        val layoutParams: ViewGroup.LayoutParams = binding.topBar.layoutParams
        val statusBarHeight = ScreenUtils.getStatusBarHeight()
        layoutParams.height = AutoSizeUtils.dp2px(activity, 56f) + statusBarHeight
        binding.topBar.layoutParams = layoutParams
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * hasWatch follows the stored device table. Calling this again replaces the running collector
     * instead of adding a second one.
     */
    fun initDeviceListObserver() {
        deviceListJob?.cancel()
        deviceListJob = lifecycleScope.launchWhenCreated {
            // Only emissions that change the list of serial numbers get through, so changes to
            // other columns of a device row do not reach the header. collectLatest drops a stale
            // update if a newer list arrives.
            AppDatabase.devicesDao().queryAllDevicesFlow()
                .distinctUntilChangedBy { devices -> devices.map { it.sn } }
                .collectLatest { devices ->
                    viewModelState.updateHasWatch(devices.isNotEmpty())
                }
        }
    }

    /**
     * Mirrors the global connection state into the header. It is launched on viewLifecycleOwner,
     * so it stops at onDestroyView and restarts with the next view.
     */
    private fun initBleStateObserver() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            YheDeviceManager.connectState.collect { state ->
                viewModelState.updateBleConnectStateExt(state)
            }
        }
    }

    /**
     * Only logout is handled here, by hiding the watch; the device-list observer is the one that
     * sets hasWatch back to true.
     */
    private fun initLoginStateObserver() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            UserHelper.loginState.collect { isLogin ->
                if (!isLogin) {
                    viewModelState.updateHasWatch(false)
                }
            }
        }
    }

    /**
     * Each sync event refreshes user data and cards without raising the syncing flag.
     */
    private fun initSyncEventObserver() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            YheDeviceManager.syncEvent.collect {
                startRefreshData(false)
            }
        }
    }

    /**
     * Runs the permission check once the fragment reaches CREATED, using the hosting activity.
     */
    private fun checkPermission() {
        lifecycleScope.launchWhenCreated {
            HomeHealthUserCase.checkPermission(requireActivity())
        }
    }

    /**
     * Works out the displayed weight and the BMI for the weight card. An empty or zero nweight
     * gives 0 for both, and the unit text always comes from getWeightUnit.
     */
    fun initWeightCard(user: UserBean.User) {
        val unit = getWeightUnit()
        var weight = 0.0f
        val bmi: Float
        if (!TextUtils.isEmpty(user.nweight)) {
            val nweight = user.nweight.toFloat()
            if (nweight != 0.0f) {
                // unit 0 shows kilograms, any other unit converts with kg2lb; both are rounded to
                // one decimal by float2one, for example 70.26 kg shows as 70.3.
                val shownWeight = if (user.unit == 0) {
                    NumberFormat.float2one(user.nweight.toFloat()).toFloat()
                } else {
                    NumberFormat.float2one(kg2lb(user.nweight.toFloat()).toFloat()).toFloat()
                }
                if (!TextUtils.isEmpty(user.nheight)) {
                    if (user.nheight.toFloat() != 0.0f) {
                        // The BMI uses the nweight of the user currently in UserConfig, not the
                        // parameter, falling back to 50 when that value is null, divided by
                        // getHeightMeter squared: 70 kg at 1.75 m gives 70 / 3.0625 ≈ 22.9. If
                        // userInfo has no value, the !! throws a NullPointerException. When
                        // nheight is empty or zero, the BMI stays 0.
                        val currentWeight = UserConfig.getInstance().userInfo.value!!.nweight
                        weight = (currentWeight?.toFloat() ?: 50.0f) / getHeightMeter().pow(2)
                    }
                }
                // weight briefly holds the BMI and is then overwritten with the displayed weight,
                // so the order of these two lines matters.
                bmi = weight
                weight = shownWeight
            } else {
                bmi = 0.0f
            }
        } else {
            bmi = 0.0f
        }
        viewModelData.updateWeightInfo(weight, bmi, unit)
    }

    /**
     * Runs after the current device changes. It first asks the connector whether a connection
     * attempt may go ahead, then either starts a sync or shows the disconnected state.
     */
    suspend fun syncDataY007(info: YheDeviceInfo, isForce: Boolean) {
        Logger.tag(logTag()).i("y007 sync data watchInfo ${info.connected} $info")
        // The pre-check runs outside the try below, so any exception it throws reaches the caller,
        // not the SyncStateCommand(false) branch. A null connector counts as a failed check.
        val preOk = supervisorScope {
            deviceConnect?.preCommonConnectCheck(isForce) ?: false
        }
        if (!preOk) {
            Logger.tag(logTag()).i("y007 sync data preCommonConnectCheck fail")
            return
        }
        try {
            // The syncing flag is raised before the sync starts so the header shows progress at
            // once. When the sync completes, its callback does a forced refresh, which keeps the
            // flag raised while the device is still connected.
            if (info.connected) {
                viewModelState.updateSyncing(true)
                Logger.tag(logTag()).i("y007 device connected")
                setConnect()
                deviceConnect?.syncData(info, callback = { startRefreshData(true) })
            } else {
                // A device that is stored but not connected only gets the disconnected UI; no sync
                // is attempted.
                setDisconnect()
            }
        } catch (e: Throwable) {
            Logger.tag(logTag()).i("y007 device sync data fail $e")
            // A failed sync is reported to the watch as sync state false. The syncing flag in the
            // header is not changed here.
            SyncStateCommand(false).send()
        }
    }

    /**
     * Picks the OTA helper by the ordinal of the device type: 0 uses the Y001 helper, 1 the Y006
     * helper and 2 the Y007 helper. Any other ordinal shows nothing. The dialogs are posted to the
     * UI thread because callers may be on another thread.
     */
    fun checkOta(code: Int, otaInfo: OtaInfo, info: YheDeviceInfo) {
        when (info.yheDeviceType.ordinal) {
            0 -> {
                (activity as IY001OTA).setY001OTAHelper(y001OTAHelper)
                ThreadHelper.runOnUiThread { y001OTAHelper.showOtaDialog(code, otaInfo, info) }
            }

            1 -> ThreadHelper.runOnUiThread { y006OTAHelper.showOtaDialog(code, otaInfo, info) }
            2 -> ThreadHelper.runOnUiThread { y007OTAHelper.showOtaDialog(code, otaInfo, info) }
        }
    }

    fun setConnect() {
        Logger.tag(logTag()).i("device ui setConnect")
        // Sets the header to connected without touching the syncing flag; callers that start a
        // sync raise that flag themselves.
        viewModelState.updateBleConnectStateExt(YheConnectionState.CONNECTED)
    }

    fun setDisconnect() {
        Logger.tag(logTag()).i("device ui setDisconnect")
        // Clearing the syncing flag together with the connection state stops the sync indicator
        // whenever the link drops.
        viewModelState.updateBleConnectStateExt(YheConnectionState.DISCONNECTED)
        viewModelState.updateSyncing(false)
    }

    /**
     * Reloads server-side user data when logged in, then redraws every card from local data.
     * isForce is true only for the sync button and the sync-done callback. Only a forced call that
     * finds the device connected raises the syncing flag.
     */
    fun startRefreshData(isForce: Boolean) {
        if (UserHelper.isLogin()) {
            getWeight()
            UserDataLoader.loadUserInfo()
            UserDataLoader.loadDeviceSetting()
            WatchSettingManager.instance.syncSettings()
            // VipStateCommand is sent only when the current user has a currentVipView; a user
            // without one sends nothing.
            UserConfig.getInstance().userInfo?.value?.currentVipView?.let {
                it.hasVip
                VipStateCommand().send()
            }
        }
        refreshDataUI()
        // withState reads the Mavericks state synchronously, so the connection check sees the
        // state as it is at this moment.
        withState(viewModelState) { state ->
            if (isForce && state.bleConnectState == YheConnectionState.CONNECTED) {
                viewModelState.updateSyncing(true)
            }
        }
    }

    /**
     * Fetches the weight from the server and stores the result through UserHelper; the weight card
     * itself is redrawn by the userInfo observer.
     */
    fun getWeight() {
        launchRequest(this) {
            UserHelper.requestWeight()
        }.onResult { result ->
            UserHelper.saveWeight(result)
        }
    }

    /**
     * The refreshes run one after another in a single coroutine on the fragment lifecycle. Each
     * HomeHealthDataHelper call gets a callback that rebuilds the matching card in viewModelData.
     */
    fun refreshDataUI() {
        lifecycleScope.launchWhenCreated {
            HomeHealthDataHelper.refreshBp {
                viewModelData.refreshBpDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshBo {
                viewModelData.refreshBoDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshHeart {
                viewModelData.refreshHeartDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshHrv {
                viewModelData.refreshHrvDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshSleep {
                viewModelData.refreshSleepDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshHeat {
                viewModelData.refreshHeatDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshStep {
                viewModelData.refreshStepDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshPressure {
                viewModelData.refreshPressureDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshBreath {
                viewModelData.refreshBreahtDataUI(lifecycleScope)
            }
            HomeHealthDataHelper.refreshSport {
                viewModelData.refreshSportDataUI(lifecycleScope)
            }
        }
    }

    /**
     * Runs the block with the serial number of the current device, or an empty string when no
     * device is selected.
     */
    suspend fun updateY007Data(block: suspend (String) -> Unit) {
        coroutineScope {
            block(YheDeviceManager.currentDevice.value?.sn ?: "")
        }
    }

    /**
     * Turns Y007 sleep records, with types 0, 1 and 2 as sleepType, into consecutive SleepDataBean
     * segments, all stamped with the same quality, overall startTime and overall endTime. The list
     * needs at least one type-1 record, because first and last with a predicate throw
     * NoSuchElementException when nothing matches.
     */
    fun y007sleep2Common(list: List<Y007Sleep>): List<SleepDataBean> {
        // durations are in minutes, timestamps in seconds
        val type1Hours = list.filter { it.sleepType == 1 }.sumOf { it.duration } / 60.0f
        // Example: type-1 records of 180 and 180 minutes give type1Hours 6.0, and type-2 records
        // totalling 120 minutes give type2Hours 2.0.
        val type2Hours = list.filter { it.sleepType == 2 }.sumOf { it.duration } / 60.0f
        // With the example, type2Ratio is 2 / 6 ≈ 0.333 and restHours is 6 − 2 = 4.
        val type2Ratio = type2Hours / type1Hours
        val restHours = type1Hours - type2Hours
        val type1Count = list.filter { it.sleepType == 1 }.size
        // weighted sleep score, kept within 50..99
        var score = (type1Count * -5.0f + 100.0f) * 0.1f + ((restHours * -25.0f + 100.0f) * 0.1f +
                ((type1Hours * 16.667f + -16.667f) * 0.3f +
                        ((type2Hours * 16.667f + 33.333f) * 0.3f + (type2Ratio * 125.0f + 25.0f) * 0.2f)))
        // With two type-1 records, 6 and 2 hours: 9.0 + 0.0 + 25.0 + 20.0 + 13.3 ≈ 67.3, so the
        // quality is 67. Scores outside 50..99 are clamped to those bounds.
        if (score < 50.0f) {
            score = 50.0f
        } else if (score > 99.0f) {
            score = 99.0f
        }
        val quality = score.toInt()
        Logger.tag(logTag()).i("y007sleep quality $quality")
        val result = ArrayList<SleepDataBean>()
        // The overall span runs from the start of the first type-1 record to the end of the last
        // one. For example, a last start of 30000 s with 60 minutes gives an endTime of 33600 s.
        val startTime = list.first { it.sleepType == 1 }.dayTimestamp
        val lastStart = list.last { it.sleepType == 1 }.dayTimestamp
        val endTime = list.last { it.sleepType == 1 }.duration * 60 + lastStart
        var lastEnd = 0L
        // Each adjacent pair (list[i], list[i+1]) is examined once, and usually only the first
        // record of the pair is emitted, so the last record is handled after the loop. A list with
        // a single record yields no pairs.
        for (pair in list.windowed(2, 1)) {
            val first = pair[0]
            val second = pair[1]
            if (first.sleepType == 1) {
                // lastEnd remembers where the most recent type-1 record ended. Before any type-1
                // record it is 0, and the last branch of the loop reads it.
                lastEnd = first.duration * 60 + first.dayTimestamp
                val bean = SleepDataBean().apply {
                    setCode("Y007")
                    setRt(0)
                    setWatchId(first.watchId)
                    setQuality(quality)
                    setStartTime(startTime)
                    setEndTime(endTime)
                    setDayTimestamp(first.dayTimestamp)
                    setSleepType(1)
                }
                // Type 1 followed by type 0: the type-1 segment is stretched to the next start,
                // rounded to minutes. For example, starts at 1000 s and 2500 s give (2500 − 1000)
                // / 60 = 25 minutes, and the type-0 record is emitted with its own duration.
                if (second.sleepType == 0) {
                    bean.duration = ((second.dayTimestamp - first.dayTimestamp) / 60.0f).roundToLong()
                    result.add(bean)
                    result.add(SleepDataBean().apply {
                        setCode("Y007")
                        setRt(0)
                        setQuality(quality)
                        setStartTime(startTime)
                        setEndTime(endTime)
                        setWatchId(second.watchId)
                        setDayTimestamp(second.dayTimestamp)
                        setSleepType(0)
                        duration = second.duration
                    })
                    continue
                }
                // Type 1 followed by anything else: the record keeps its own duration, and the gap
                // up to the next start becomes a type-2 segment. For example, 1000 s plus 30
                // minutes ends at 2800 s; with the next start at 3600 s the gap gives (3600 −
                // 2800) / 60 = 13 whole minutes.
                bean.duration = first.duration
                result.add(bean)
                result.add(SleepDataBean().apply {
                    setCode("Y007")
                    setRt(0)
                    setWatchId(first.watchId)
                    setQuality(quality)
                    setStartTime(startTime)
                    setEndTime(endTime)
                    setDayTimestamp(first.duration * 60 + first.dayTimestamp)
                    setSleepType(2)
                    duration = (second.dayTimestamp - (first.duration * 60 + first.dayTimestamp)) / 60
                })
                continue
            }
            // A record that is not type 1, followed by type 0: it is emitted as type 0, then the
            // gap up to the second record becomes a type-1 segment, and the second record is
            // emitted as type 0 as well.
            if (second.sleepType == 0) {
                result.add(SleepDataBean().apply {
                    setCode("Y007")
                    setRt(0)
                    setWatchId(first.watchId)
                    setStartTime(startTime)
                    setQuality(quality)
                    setEndTime(endTime)
                    setDayTimestamp(first.dayTimestamp)
                    setSleepType(0)
                    duration = first.duration
                })
                result.add(SleepDataBean().apply {
                    setCode("Y007")
                    setRt(0)
                    setWatchId(first.watchId)
                    setQuality(quality)
                    setStartTime(startTime)
                    setEndTime(endTime)
                    setDayTimestamp(first.duration * 60 + first.dayTimestamp)
                    setSleepType(1)
                    duration = (second.dayTimestamp - (first.duration * 60 + first.dayTimestamp)) / 60
                })
                result.add(SleepDataBean().apply {
                    setCode("Y007")
                    setRt(0)
                    setWatchId(second.watchId)
                    setStartTime(startTime)
                    setQuality(quality)
                    setEndTime(endTime)
                    setDayTimestamp(second.dayTimestamp)
                    setSleepType(0)
                    duration = second.duration
                })
                continue
            }
            // A record that is not type 1, followed by a record that is not type 0: it is emitted
            // as type 0. A type-1 segment then runs from its end up to lastEnd, and a type-2
            // segment runs from lastEnd up to the second record.
            result.add(SleepDataBean().apply {
                setCode("Y007")
                setRt(0)
                setWatchId(first.watchId)
                setQuality(quality)
                setStartTime(startTime)
                setEndTime(endTime)
                setDayTimestamp(first.dayTimestamp)
                setSleepType(0)
                duration = first.duration
            })
            result.add(SleepDataBean().apply {
                setCode("Y007")
                setRt(0)
                setWatchId(first.watchId)
                setQuality(quality)
                setStartTime(startTime)
                setEndTime(endTime)
                setDayTimestamp(first.duration * 60 + first.dayTimestamp)
                setSleepType(1)
                duration = (lastEnd - (first.duration * 60 + first.dayTimestamp)) / 60
            })
            result.add(SleepDataBean().apply {
                setCode("Y007")
                setRt(0)
                setWatchId(second.watchId)
                setQuality(quality)
                setStartTime(startTime)
                setEndTime(endTime)
                setDayTimestamp(lastEnd)
                setSleepType(2)
                duration = (second.dayTimestamp - lastEnd) / 60
            })
        }
        // The end of the last type-1 record, used when the list closes on a type-0 record.
        val lastType1 = list.last { it.sleepType == 1 }
        val lastType1End = lastType1.duration * 60 + lastType1.dayTimestamp
        // The loop never emits the final record as the first of a pair, so a closing type-1 record
        // is added here with its own duration.
        if (list.lastOrNull()?.sleepType == 1) {
            result.add(SleepDataBean().apply {
                setCode("Y007")
                setRt(0)
                setQuality(quality)
                setStartTime(startTime)
                setEndTime(endTime)
                setDayTimestamp(list.lastOrNull()!!.dayTimestamp)
                duration = list.lastOrNull()!!.duration
                setWatchId(list.lastOrNull()!!.watchId)
                setSleepType(1)
            })
        }
        // A closing type-0 record gets a type-1 segment from its end up to the end of the last
        // type-1 record, in whole minutes. A closing type-2 record adds nothing here.
        if (list.lastOrNull()?.sleepType == 0) {
            val sleep0 = SleepDataBean()
            sleep0.setCode("Y007")
            sleep0.setRt(0)
            sleep0.setQuality(quality)
            sleep0.setStartTime(startTime)
            sleep0.setEndTime(endTime)
            sleep0.setDayTimestamp(list.last().duration * 60 + list.last().dayTimestamp)
            sleep0.setWatchId(list.last().watchId)
            sleep0.duration = (lastType1End - sleep0.dayTimestamp) / 60
            sleep0.setSleepType(1)
            result.add(sleep0)
        }
        // Logs every produced segment, one per line.
        Logger.tag("kimtestsleep").i(result.joinToString("\n") { it.toString() })
        return result
    }

    /**
     * Delivered on a background thread. Empty messages are ignored, and the rawHrvMode flag
     * decides whether the message goes to the raw path or the HRV path.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun HrvEvent(messageEvent: HrvMessageEvent) {
        if (messageEvent.message.isNotEmpty()) {
            if (AppGlobal.rawHrvMode.get()) {
                healthViewModel.dealRawData(messageEvent.message)
            } else {
                healthViewModel.dealHrvData(messageEvent.message)
            }
        }
    }

    /**
     * Routes data-changed messages to card refreshes, by numeric type first and otherwise by
     * module name. Types and module names without a branch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dataEvent(messageEvent: MessageEvent<*>) {
        when (messageEvent.type) {
            // Type 23 clears the syncing flag at once, then refreshes user data and cards 2000 ms
            // later on the UI thread.
            23 -> {
                viewModelState.updateSyncing(false)
                ThreadHelper.runOnUiThreadDelayed(Runnable { startRefreshData(false) }, 2000)
            }

            5 -> viewModelData.refreshStepDataUI(lifecycleScope)
            11 -> viewModelData.refreshHeatDataUI(lifecycleScope)
            0 -> viewModelData.refreshBpDataUI(lifecycleScope)
            2 -> viewModelData.refreshBoDataUI(lifecycleScope)
            6 -> viewModelData.refreshSportDataUI(lifecycleScope)
            8 -> viewModelData.refreshSleepDataUI(lifecycleScope)
            // Types 3 and 4 both refresh the heart-rate card.
            3, 4 -> viewModelData.refreshHeartDataUI(lifecycleScope)
            else -> {
                // The module names map one to one onto the card refreshers; any other name is only
                // logged.
                if (!TextUtils.isEmpty(messageEvent.module)) {
                    Logger.tag("moduleload").i("messageEvent.module ${messageEvent.module}")
                    when (messageEvent.module) {
                        "HeartRateForm" -> viewModelData.refreshHeartDataUI(lifecycleScope)
                        "HrvForm" -> viewModelData.refreshHrvDataUI(lifecycleScope)
                        "HeatForm" -> viewModelData.refreshHeatDataUI(lifecycleScope)
                        "BloodOxForm" -> viewModelData.refreshBoDataUI(lifecycleScope)
                        "BreathingForm" -> viewModelData.refreshBreahtDataUI(lifecycleScope)
                        "SportForm" -> viewModelData.refreshSportDataUI(lifecycleScope)
                        "PressureForm" -> viewModelData.refreshPressureDataUI(lifecycleScope)
                        "BloodPressureForm" -> viewModelData.refreshBpDataUI(lifecycleScope)
                        "StepForm" -> viewModelData.refreshStepDataUI(lifecycleScope)
                        "SleepForm" -> viewModelData.refreshSleepDataUI(lifecycleScope)
                    }
                }
            }
        }
    }

    /**
     * Sets up the two-column grid with its spacing and the scroll listener that shows or hides the
     * top bar.
     */
    override fun initRecycleView(view: RecyclerView) {
        val manager = GridLayoutManager(activity, 2)
        view.layoutManager = manager
        view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemView: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(itemView)
                if (position < 0) {
                    return
                }
                // The base space is 6dp. Half-width cards get 12dp on the outer side and 6dp on
                // the inner side, so the outer margins are 12dp and the gap between two columns is
                // 6 + 6 = 12dp. Full-width items get 12dp on both sides, and every item gets 12dp
                // below it.
                val space = AutoSizeUtils.dp2px(activity, 6f)
                if (manager.spanSizeLookup.getSpanSize(position) == 1) {
                    val spanIndex = manager.spanSizeLookup.getSpanIndex(position, manager.spanCount)
                    outRect.left = if (spanIndex == 0) space * 2 else space
                    outRect.right = if (spanIndex == 0) space else space * 2
                } else {
                    outRect.left = space * 2
                    outRect.right = space * 2
                }
                outRect.bottom = space * 2
            }
        })
        // Estimates how far the list has scrolled from the cached header and card heights, relying
        // on epoxyController's layout: the header at position 0, two cards per row, and the edit
        // item after the cards.
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            val threshold = AutoSizeUtils.dp2px(activity, 80f)

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val itemCount = layoutManager.itemCount
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                val model = epoxyController.adapter.getModelAtPosition(firstPosition)
                val firstView = layoutManager.findViewByPosition(0)
                val secondView = layoutManager.findViewByPosition(1)
                // The heights are taken from positions 0 and 1 the first time those views exist,
                // and are then reused for every later estimate.
                if (headerHeight == 0) {
                    headerHeight = firstView?.height ?: 0
                }
                if (itemHeight == 0) {
                    itemHeight = secondView?.height ?: 0
                }
                // scrolled distance estimated from the header height and two cards per row
                val offset = if (model is HealthTopModel_) {
                    -(firstView?.top)!!
                } else {
                    // When the edit item is first visible, all cards are assumed above it. For
                    // example, 12 items with itemHeight 300, headerHeight 400, an edit height of
                    // 100 and a top of −20 give ceil(10 / 2) × 300 + 400 + 100 + 20 = 2020.
                    val editView =
                        if (model is HealthEditModel_) layoutManager.findViewByPosition(firstPosition) else null
                    if (editView != null) {
                        if (itemCount > 2) {
                            ceil((itemCount - 2) / 2.0f).toInt() * itemHeight + headerHeight +
                                    editView.height - editView.top
                        } else {
                            headerHeight + editView.height - editView.top
                        }
                    } else {
                        // For a card, the rows above it are ceil((firstPosition − 1) / 2). For
                        // example, position 5 with itemHeight 300, headerHeight 400 and a top of
                        // −50 gives 2 × 300 + 400 + 50 = 1050.
                        val itemView = layoutManager.findViewByPosition(firstPosition)
                        if (itemView != null) {
                            ceil((firstPosition - 1) / 2.0f).toInt() * itemHeight + headerHeight - itemView.top
                        } else {
                            0
                        }
                    }
                }
                // The top bar appears only after the estimated offset passes 80dp, and hides again
                // below it.
                if (offset > threshold) {
                    binding.topBar.visibility = View.VISIBLE
                } else {
                    binding.topBar.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Logs the raw bytes from the watch in hex and acts only on a first byte of 0, by showing the
     * watch message dialog. The data must contain at least one byte, or ByteBuffer.get throws a
     * BufferUnderflowException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun msgFromWatch(event: WatchMessageEvent) {
        Logger.tag(logTag()).i("msgFromWatch " + bytesToHex(event.data))
        // ByteBuffer.get reads just the first byte.
        if (ByteBuffer.wrap(event.data).get().toInt() == 0) {
            context?.let {
                HomeHealthUserCase.showWatchMessage(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 returns the new step goal. The card is updated, then the goal is pushed
        // according to the device type: ordinal 0 goes through healthViewModel.getSingleStep and
        // ordinal 1 sends StepTargetCommand. The method returns whether data was present or not.
        if (requestCode == 100) {
            if (data != null) {
                val extras = data.extras!!
                targetStep = extras.getInt("targetStep", targetStep)
                viewModelData.updateTargetStep(targetStep)
                val info = YheDeviceManager.currentDevice.value
                if (info != null) {
                    when (info.yheDeviceType.ordinal) {
                        0 -> healthViewModel.getSingleStep()
                        1 -> StepTargetCommand(info.toWatchInfo()).send()
                    }
                }
            }
            return
        }
        // For any other request, result code 999 finishes every activity tracked in App.items,
        // then the host activity, and then kills the process.
        if (resultCode == 999) {
            val application = activity?.application
            for (item in (application as App).items) {
                item.finish()
            }
            activity?.finish()
            Process.killProcess(Process.myPid())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHead(event: RefreshHeadEvent) {
        // Restamps the header with the current clock.
        viewModelState.updateTime(System.currentTimeMillis())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBpGuideEvent(event: BpGuideEvent) {
        val activity: ComponentActivity? = activity
        // The "bp" flag is saved before the guide opens, so the guide is shown only once even if
        // another event arrives while it is open.
        if (activity != null && !SpUtils.getBoolean("bp", false)) {
            SpUtils.putBoolean("bp", true)
            HomeHealthUserCase.showBpGuide(activity, activity.lifecycle)
        }
    }

    /**
     * Sticky, so a bind event posted before this fragment registered is still delivered when it
     * registers. Removing it at once keeps later registrations from handling the same binding
     * again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun yheBindEvent(event: YheBindEvent) {
        Logger.tag(logTag()).i("YheBindEvent ${event.device}")
        EventBus.getDefault().removeStickyEvent(YheBindEvent::class.java)
        lifecycleScope.launchWhenCreated {
            // Looks up the bound device by the identifier in the event; if it is not found,
            // message-setting sync and the BLE connect below are skipped.
            val info: YheDeviceInfo? = coroutineScope {
                AppDatabase.devicesDao().queryDevice(event.device)
            }
            if (info != null) {
                MessageHelper.syncMessageSetting(info)
            }
            // The header turns connected before the dialog appears, whether or not the device was
            // found.
            setConnect()
            Logger.tag(logTag()).i("yheDeviceInfo bind success $info")
            // Suspends until the VIP dialog is closed, so BleCompat.connect runs only after the
            // user answers. If there is no connector, the dialog and the wait are skipped.
            deviceConnect?.let { connect ->
                suspendCancellableCoroutine<Unit> { continuation ->
                    if (event.isGoldVip) {
                        Logger.tag(connect.tag).i("show gold vip")
                        val activity = connect.activity
                        val goldDialog = VipGoldDialog(activity)
                        goldDialog.contentView = LayoutInflater.from(activity).inflate(R.layout.vip_dialog_gold, null)
                        goldDialog.btnNeg = goldDialog.contentView.findViewById(R.id.btn_neg)
                        goldDialog.btnPos = goldDialog.contentView.findViewById(R.id.btn_pos)
                        goldDialog.dialog = Dialog(goldDialog.context, R.style.AlertDialogStyle)
                        // The dialog cannot be cancelled, so only the two buttons close it and
                        // resume the coroutine.
                        goldDialog.dialog.setCancelable(false)
                        goldDialog.btnNeg.setOnClickListener {
                            goldDialog.dialog.dismiss()
                            // isActive makes sure the continuation is resumed at most once and
                            // never after the coroutine was cancelled, for example because the
                            // fragment was destroyed while the dialog was open.
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                        goldDialog.btnPos.setOnClickListener {
                            goldDialog.dialog.dismiss()
                            // The positive button also calls openVip with the bind event before
                            // the coroutine resumes.
                            connect.openVip(event)
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                        // The window size of 304 × 256 dp and the content view are applied right
                        // after show.
                        goldDialog.dialog.show()
                        val attributes = goldDialog.dialog.window!!.attributes
                        attributes.width = AutoSizeUtils.dp2px(goldDialog.context, 304f)
                        attributes.height = AutoSizeUtils.dp2px(goldDialog.context, 256f)
                        goldDialog.dialog.setCancelable(false)
                        goldDialog.dialog.window!!.attributes = attributes
                        goldDialog.dialog.setContentView(goldDialog.contentView)
                    } else if (event.isVip) {
                        // Same flow as the gold dialog, using the base layout.
                        Logger.tag(connect.tag).i("show normal vip")
                        val activity = connect.activity
                        val baseDialog = VipBaseDialog(activity)
                        baseDialog.contentView = LayoutInflater.from(activity).inflate(R.layout.vip_dialog_base, null)
                        baseDialog.btnNeg = baseDialog.contentView.findViewById(R.id.btn_neg)
                        baseDialog.btnPos = baseDialog.contentView.findViewById(R.id.btn_pos)
                        baseDialog.dialog = Dialog(baseDialog.context, R.style.AlertDialogStyle)
                        baseDialog.dialog.setCancelable(false)
                        baseDialog.btnNeg.setOnClickListener {
                            baseDialog.dialog.dismiss()
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                        baseDialog.btnPos.setOnClickListener {
                            baseDialog.dialog.dismiss()
                            connect.openVip(event)
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                        baseDialog.dialog.show()
                        val attributes = baseDialog.dialog.window!!.attributes
                        attributes.width = AutoSizeUtils.dp2px(baseDialog.context, 304f)
                        attributes.height = AutoSizeUtils.dp2px(baseDialog.context, 256f)
                        baseDialog.dialog.setCancelable(false)
                        baseDialog.dialog.window!!.attributes = attributes
                        baseDialog.dialog.setContentView(baseDialog.contentView)
                    } else {
                        // Neither VIP flag is set, so the coroutine resumes at once and the
                        // connect follows without a dialog.
                        if (continuation.isActive) {
                            continuation.resume(Unit)
                        }
                    }
                }
            }
            Logger.tag(logTag()).i("yheDeviceInfo showVipDialog")
            if (info != null) {
                // The BLE connect starts only after the dialog step has finished, and only for a
                // device found in the database.
                BleCompat.connect(ConnectParam(info, sn = info.sn))
            }
        }
    }

    /**
     * Builds the grid: a full-width header, then one half-width card per configured item in the
     * saved order, then full-width edit and footer items. Each card's click opens the detail
     * screen with the same index as its type.
     */
    override fun epoxyController(): BaseEpoxyController =
        buildController(viewModelState, viewModelData) { state, data ->
            add(
                HealthTopModel_()
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .id(state.bleConnectState.ordinal.toLong())
                    .state(state)
                    .onDeviceClick { HomeHealthUserCase.openDevice(requireContext()) }
                    .onSyncClick { startRefreshData(true) }
            )
            // Cards follow the order returned by sortedItems. Types 0 to 10 each map to one card;
            // any other type adds nothing.
            for (item in data.positionSetting.current().sortedItems()) {
                when (item.type) {
                    // Card ids come from the ordinal of each item's type, which keeps them stable
                    // when the cards are reordered.
                    0 -> {
                        val bp = data.bp
                        add(
                            HealthBpModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(bp.type.ordinal.toLong())
                                .item(bp)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 0) }
                        )
                    }

                    1 -> {
                        val bo = data.bo
                        add(
                            HealthBoModel_()
                                .id(bo.type.ordinal.toLong())
                                .item(bo)
                                .spanSizeOverride { _, _, _ -> 1 }
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 1) }
                        )
                    }

                    2 -> {
                        val hr = data.hr
                        add(
                            HealthHrModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(hr.type.ordinal.toLong())
                                .item(hr)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 2) }
                        )
                    }

                    3 -> {
                        val hrv = data.hrv
                        add(
                            HealthHrvModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(hrv.type.ordinal.toLong())
                                .item(hrv)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 3) }
                        )
                    }

                    4 -> {
                        val sleep = data.sleep
                        add(
                            HealthSleepModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(sleep.type.ordinal.toLong())
                                .item(sleep)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 4) }
                        )
                    }

                    5 -> {
                        val step = data.step
                        add(
                            HealthStepModel_()
                                .id(step.type.ordinal.toLong())
                                .item(step)
                                .spanSizeOverride { _, _, _ -> 1 }
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 5) }
                        )
                    }

                    6 -> {
                        val sport = data.sport
                        add(
                            HealthSportModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(sport.type.ordinal.toLong())
                                .sports(sport.sports)
                                .item(sport)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 6) }
                        )
                    }

                    7 -> {
                        val heat = data.heat
                        add(
                            HealthHeatModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(heat.type.ordinal.toLong())
                                .item(heat)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 7) }
                        )
                    }

                    8 -> {
                        val weight = data.weight
                        add(
                            HealthWeightModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(weight.type.ordinal.toLong())
                                .item(weight)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 8) }
                        )
                    }

                    9 -> {
                        val pressure = data.pressure
                        add(
                            HealthPressureModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(pressure.type.ordinal.toLong())
                                .item(pressure)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 9) }
                        )
                    }

                    10 -> {
                        val breath = data.breath
                        add(
                            HealthBreathModel_()
                                .spanSizeOverride { _, _, _ -> 1 }
                                .id(breath.type.ordinal.toLong())
                                .item(breath)
                                .onClick { view -> HomeHealthUserCase.openDetail(view.context, 10) }
                        )
                    }

                    else -> {
                    }
                }
            }
            // The edit item spans both columns and comes after the cards, where onScrolled expects
            // it.
            val edit = data.edit
            add(
                HealthEditModel_()
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .id(edit.type.ordinal.toLong())
                    .item(edit)
                    .onClick { view -> HomeHealthUserCase.openEdit(view.context) }
            )
            // The footer spans both columns, is the last item, and opens the guide when clicked.
            add(
                HealthFooterModel_()
                    .spanSizeOverride { totalSpanCount, _, _ -> totalSpanCount }
                    .initFooter()
                    .onClick { view -> HomeHealthUserCase.openGuide(view.context) }
            )
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stepEvent(event: StepEvent) {
        // Refreshes only the step card from stored data.
        viewModelData.refreshStepDataUI(lifecycleScope)
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    fun y006otaFinish(event: Y006OtaFinishEvent) {
        // Progress and finish events for Y006 OTA are passed to the Y006 helper, which is created
        // on the first event if it does not exist yet.
        y006OTAHelper.onFinish(event)
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.MAIN)
    fun y006otaProgress(event: Y006OtaProgressEvent) {
        y006OTAHelper.onProgress(event)
    }
}
