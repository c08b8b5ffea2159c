/*
 * Runs the app side of a watch connection: the checks that must pass before connecting, the
 * per-model setup and data sync, and the firmware update prompts. The connect checks (login, bound
 * watch, location, Bluetooth permission, adapter, GPS) run first. A model entry
 * (dispatchDataAndOta, y006ConfigAndOta or y007ConfigAndOta) then writes time, battery, profile
 * and step goal, asks the server whether newer firmware exists, and either starts data sync or
 * passes the update to the onUpgrade callback. Callback-based BLE tasks and dialogs are turned
 * into suspend calls with suspendCancellableCoroutine, so each step waits for the one before it.
 * initLaunchers must run before anything that launches an intent or uses the task manager, and the
 * activity must be a FragmentActivity.
 */
package com.health.yanhe.device.connect

import activitystack.CurrentActivityHolder
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.health.yanhe.App.Companion.context as appContext
import battery.BatteryState
import ble.BleHelper
import app.zalranix.BytesUtils
import app.zalranix.SetY001ProfileCallback
import app.zalranix.SetY001TargetCallback
import app.zalranix.SetY006ProfileResultCallback
import app.zalranix.SetY006TargetStepCallback
import app.zalranix.SyncY006TimeCallback
import app.zalranix.VersionCallback
import blecallback.Y001BatteryCallback
import app.zalranix.Y006BatteryPairCallback
import app.transfer.DeviceInfoStore
import bleutil.PacketUtils
import com.health.yanhe.base2.device.Y007DeviceSettingConfigHelper
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.TimestampSyncManger
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.dialogmanager.YheTaskManager
import com.health.yanhe.device.connect.checkBlePermission as askBlePermission
import com.health.yanhe.device.connect.checkBlePermissionSetting as askBlePermissionSetting
import com.health.yanhe.doctornew.R
import com.health.yanhe.log.XLogHelper
import com.health.yanhe.module.request.WatchVersonBean
import com.health.yanhe.mine.ota.OTAFileData as OtaRespond
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import com.health.yanhe.weather.WeatherHelper
import com.tormeria.sdk.ble.work.dataSync.DataSyncMgr
import com.dornemex.yanheble.ble.ext.BleExt
import com.dornemex.yanheble.ble.y006ble.bean.ProfileInfo
import com.dornemex.yanheble.ble.y006ble.formatVersion
import com.dornemex.yanheble.ble.y006ble.latestVersionText
import com.dornemex.yanheble.ble.y006ble.romVersionText
import com.dornemex.yanheble.ble.y006ble.y006RomVersion
import com.dornemex.yanheble.ble.y006ble.versionToBytes
import org.greenrobot.eventbus.EventBus
import app.helper.HealthViewModel2
import utils.MMKVUtils
import app.dialog.AlertDialogBuilder
import dialog.NegativeClickListener
import com.dornemex.yanheble.GpsUtil
import ext.toSyncRequest
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.supervisorScope
import location.LocationUtils
import logging.Logger3
import ota.OtaBinInfo
import com.tbruyelle.rxpermissions2.RxPermissions
import app.util2.AppUtils
import app.sync.SyncTask
import core.TaskBase
import app.util.SportHelpers
import app.sync.BatteryLevelTask as BatteryReadTask
import app.sync.BloodOxygenSyncTask
import app.sync.BloodPressureSyncTask
import app.sync.ConnectionCheckTask
import app.sync.HeartRateSyncTask2
import app.sync.HistoryHeatSyncTask
import app.sync.HrvSyncTask
import app.sync.ProfileSyncTask
import app.sync.RawDataSyncTask
import app.sync.SleepSyncTask
import app.sync.TodaySportSyncTask as SportSyncTask
import app.sync.StartSyncTask
import app.sync.StepAimWriteTask
import app.sync.StepHistorySyncTask2
import app.sync.StepSyncTask
import app.sync.TimeSyncTask
import app.sync.TodaySportSyncTask
import app.sync.VersionReadTask
import y006task.BatteryLevelTask
import app.ble.task.SetStepGoalTask
import app.ble.task.SyncProfileTask
import app.ble.task.SyncTimeTask
import command.DeviceCommandSender
import y007bean.UserInfoBean
import vh.OutgoingRequest as BleCommand

/**
 * The activity hosts every dialog and launcher created here, and several methods cast it to
 * FragmentActivity.
 */
class YheDeviceConnect(val activity: Activity) {
    val logTag = "yhe_YheDeviceConnect"

    /**
     * Holds the most recent OTA dialog from either showOTATipDialog or showOTAForceDialog, and
     * each call overwrites it. Both methods read it to find out whether a prompt is already on
     * screen, so a second prompt is not stacked on top of it.
     */
    private var otaDialog: AlertDialogBuilder? = null

    /**
     * Assigned inside showLocationTip before the tip is shown, so a later call can see that the
     * tip is still visible and return at once.
     */
    var locationDialog: AlertDialogBuilder? = null

    /**
     * Only requestBleEnable uses this launcher. Because it is lateinit, calling requestBleEnable
     * before initLaunchers throws UninitializedPropertyAccessException.
     */
    private lateinit var bleLauncher: ActivityResultLauncher<Intent>
    lateinit var gpsLauncher: ActivityResultLauncher<Intent>


    /**
     * Created in initLaunchers; code outside this class can read it but cannot reassign it.
     */
    lateinit var yheTaskManager: YheTaskManager
        private set

    /**
     * 初始化
     */
    fun initLaunchers(bleLauncher: ActivityResultLauncher<Intent>, gpsLauncher: ActivityResultLauncher<Intent>) {
        // This cast requires the activity to be a FragmentActivity. A plain Activity fails here
        // with ClassCastException, before any launcher is stored.
        RxPermissions(activity as FragmentActivity)
        yheTaskManager = YheTaskManager(activity)
        this.bleLauncher = bleLauncher
        this.gpsLauncher = gpsLauncher
    }

    /**
     * 检查位置信息
     * @param activity Activity
     * @return Unit
     */
    suspend fun showLocationTip(activity: Activity) {
        // Only one location tip is shown at a time. If the previous tip is still visible the call
        // returns at once; otherwise it suspends until the tip's button listener resumes the
        // continuation, and then stores KEY_LOCATION_SHOW.
        supervisorScope {
            if (locationDialog != null && locationDialog!!.isShowing()) {
                return@supervisorScope
            }
            suspendCancellableCoroutine<Unit> { cancellableContinuation ->
                AlertDialogBuilder(activity).apply {
                    create()
                    // The builder is stored before show(), so a second call arriving while this
                    // tip is visible takes the early return above.
                    locationDialog = this
                    reset()
                    setTitle("")
                    setMessage(activity.getString(R.string.FA0934))
                    setPositiveButton(
                        activity.getString(R.string.know),
                        LocationTipClickListener(cancellableContinuation)
                    )
                    show()
                }
            }
            // This line runs only after the continuation is resumed. If the coroutine is cancelled
            // while the tip waits, the flag is not written and the tip can appear again next time.
            MMKVUtils.encode(MMKVUtils.KEY_LOCATION_SHOW, true)
        }
    }

    /**
     * 检查得到通用几个信息
     * @param activity Activity
     */
    suspend fun justPreCommonConnectCheck(needSync: (() -> Boolean)?, activity: Activity): Boolean {
        // This is the silent form of preCommonConnectCheck: it checks the same conditions, but
        // shows no dialog, requests nothing and uploads no log, and any unmet condition returns
        // false. A needSync that returns true stops the check before any other condition is
        // tested; a null needSync skips that test.
        if (needSync != null && needSync.invoke()) {
            return false
        }
        if (!UserHelper.isLogin()) {
            Logger3.tag(logTag).info("not logined")
            return false
        }
        // An empty result means no watch is bound, so there is nothing to connect to.
        val checkWatchHasBindDevice = AppDatabase.devicesDao().checkWatchHasBindDevice()
        if (checkWatchHasBindDevice.isEmpty()) {
            Logger3.tag(logTag).info("no watch device ")
            return false
        }
        if (!LocationUtils.isLocationEnabled(activity)) {
            return false
        }
        // BLUETOOTH_CONNECT is checked only when BleExt.needForeground() is true. Otherwise the
        // list is empty, none{} returns true, and the permission check passes.
        val permissions = if (BleExt.needForeground()) {
            listOf("android.permission.BLUETOOTH_CONNECT")
        } else {
            emptyList()
        }
        val permissionEnable = permissions.none {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_DENIED
        }
        Logger3.tag(logTag).info("permissionEnable $permissionEnable")
        if (!permissionEnable) {
            return false
        }
        if (!BleExt.isBluetoothEnable()) {
            return false
        }
        val gpsEnable = GpsUtil.isGpsOpen(activity)
        Logger3.tag(logTag).info("gpsEnable $gpsEnable")
        if (!gpsEnable) {
            return false
        }
        return true
    }


    /**
     * 检查得到通用几个信息
     */
    suspend fun preCommonConnectCheck(
        needSync: (() -> Boolean)?,
        showGpsDialog: Boolean
    ): Boolean {
        // This is the interactive form. The checks run in order: location tip, permission request,
        // Bluetooth enable request, then GPS state. The GPS state becomes the result, so a true
        // result means every earlier check passed.
        if (needSync != null && needSync.invoke()) {
            return false
        }
        if (!UserHelper.isLogin()) {
            Logger3.tag(logTag).info("not logined")
            return false
        }
        val checkWatchHasBindDevice = AppDatabase.devicesDao().checkWatchHasBindDevice()
        if (checkWatchHasBindDevice.isEmpty()) {
            Logger3.tag(logTag).info("no watch device ")
            return false
        }
        // When location services are off, the tip is shown and the check carries on rather than
        // returning false. The one exception is showGpsDialog true with KEY_LOCATION_SHOW already
        // stored: the method then returns false without showing anything. With showGpsDialog false
        // the tip is shown every time.
        if (!LocationUtils.isLocationEnabled(activity)) {
            if (showGpsDialog) {
                val notShow = MMKVUtils.decodeBoolean(MMKVUtils.KEY_LOCATION_SHOW)
                if (notShow) {
                    Log.d(logTag, "not show location")
                    return false
                }
                showLocationTip(activity)
            } else {
                showLocationTip(activity)
            }
        }
        // Asking for permission may suspend while the system prompt is open. If it is denied, a
        // toast event is posted and a connect log is uploaded before returning false.
        val permissionEnable = checkBlePermission()
        Logger3.tag(logTag).info("permissionEnable $permissionEnable")
        if (!permissionEnable) {
            SportHelpers.postEvent(R.string.permission_deny, 1)
            XLogHelper.uploadConnectLog("", "permission deny")
            return false
        }
        // When the adapter is off, the system enable request is launched through bleLauncher and
        // the method returns false at once without waiting for the answer, so the caller has to
        // run the check again afterwards.
        if (!BleExt.isBluetoothEnable()) {
            requestBleEnable()
            return false
        }
        val gpsEnable = checkGpsDialog(activity)
        Logger3.tag(logTag).info("gpsEnable $gpsEnable")
        return gpsEnable
    }

    /**
     * 检查得到通用几个信息
     */
    suspend fun preCommonConnectCheckNoDevice(
        needSync: (() -> Boolean)?
    ): Boolean {
        // Unlike preCommonConnectCheck, this does not require a bound watch and asks for
        // permission through the Setting helper. It also shows the location tip without checking
        // KEY_LOCATION_SHOW.
        if (needSync != null && needSync.invoke()) {
            return false
        }
        if (!UserHelper.isLogin()) {
            Logger3.tag(logTag).info("not logined")
            return false
        }
        if (!LocationUtils.isLocationEnabled(activity)) {
            showLocationTip(activity)
        }
        val permissionEnable = checkBlePermissionSetting()
        Logger3.tag(logTag).info("permissionEnable $permissionEnable")
        if (!permissionEnable) {
            SportHelpers.postEvent(R.string.permission_deny, 1)
            XLogHelper.uploadConnectLog("", "permission deny")
            return false
        }
        if (!BleExt.isBluetoothEnable()) {
            requestBleEnable()
            return false
        }
        val gpsEnable = checkGpsDialog(activity)
        Logger3.tag(logTag).info("gpsEnable $gpsEnable")
        return gpsEnable
    }

    /**
     * Both wrappers run the imported top-level permission helpers inside supervisorScope and
     * return their Boolean unchanged.
     */
    private suspend fun checkBlePermission(): Boolean {
        return supervisorScope { askBlePermission() }
    }

    private suspend fun checkBlePermissionSetting(): Boolean {
        return supervisorScope { askBlePermissionSetting() }
    }


    fun y001WatchDataSync(
        watchInfo: YheDeviceInfo,
        isUpgrade: Boolean,
    ) {
        // Two SyncTask chains are started with autoRepeatStart. The first holds the start and
        // sport tasks; the second holds the health-metric tasks, added in the order listed.
        val sportTask = SyncTask().apply {
            addSyncTask(StartSyncTask(watchInfo))
            addSyncTask(SportSyncTask(watchInfo))
        }
        sportTask.autoRepeatStart()

        // Watches flagged newLxHeart also get the separate startNewLxHeartSync, which needs the
        // activity as a FragmentActivity.
        if (watchInfo.newLxHeart) {
            YheDeviceManager.startNewLxHeartSync(activity as FragmentActivity, watchInfo)
        }
        val healthTask = SyncTask().apply {
            addSyncTask(HeartRateSyncTask2(watchInfo))
            addSyncTask(BloodOxygenSyncTask(watchInfo))
            addSyncTask(TodaySportSyncTask(watchInfo))
            addSyncTask(HistoryHeatSyncTask(watchInfo))
            addSyncTask(BloodPressureSyncTask(watchInfo))
            addSyncTask(StepSyncTask())
            addSyncTask(StepHistorySyncTask2(watchInfo))
            addSyncTask(SleepSyncTask(watchInfo))
            // The HRV and raw blood-pressure tasks are added only when the device info reports
            // support for them.
            if (watchInfo.supportHrv) {
                addSyncTask(HrvSyncTask(watchInfo))
            }
            if (watchInfo.supportBpRaw) {
                addSyncTask(RawDataSyncTask(watchInfo))
            }
        }
        healthTask.autoRepeatStart()
        // The true-argument ConnectionCheckTask is started once both chains are running. The
        // failure paths in y001dataAndOta use the no-argument form instead.
        ConnectionCheckTask(true).start()
        // The weather task is skipped when isUpgrade is true (the y001Again path) and when
        // CurrentActivityHolder has no current activity. When it does run, it is launched in
        // YheDeviceManager.scope, so it is not tied to this call.
        if (!isUpgrade) {
            CurrentActivityHolder.currentActivity?.let {
                YheDeviceManager.scope.launch {
                    WeatherHelper.startWeatherTask(it, watchInfo)
                }
            }

        }
    }


    /**
     * 获取版本
     * @param    watchInfo YheDeviceInfo
     * @return 是否需要升级
     */
    suspend fun checkOtaUpdateInfo(
        watchVersion: String,
        watchInfo: YheDeviceInfo,
    ): Pair<Boolean, OtaRespond?> {
        // Turns the lifecycle-scoped server fetch into a suspend call. checkOtaUpdateInfoFetch and
        // the finally handler both receive the same continuation, and the suspension ends when one
        // of them resumes it. Callers treat a false first value as "no update". Otherwise they
        // read the ota fields from the second value and return quietly if it or its ota is null.
        return suspendCancellableCoroutine { continuation ->
            val job = AppUtils.createLifecycleScope(
                activity as FragmentActivity
            ) { checkOtaUpdateInfoFetch(this, watchInfo, watchVersion, continuation) }
            job.finally(CheckOtaUpdateInfoFinally(continuation))

        }
    }

    /**
     * 处理数据同步和Ota
     */
    suspend fun dispatchDataAndOta(
        watchInfo: YheDeviceInfo,
        syncDataType: SyncDataType,
        onUpgrade: (Int, OtaBinInfo, YheDeviceInfo) -> Unit
    ) {
        // y001 runs the full setup with isTemp false, so a watch that is already up to date gets a
        // "latest" toast. y006 runs it with isTemp true, so data sync follows instead. y001Again
        // skips setup and OTA entirely.
        when (syncDataType) {
            SyncDataType.y001 -> {
                y001dataAndOta(
                    watchInfo,
                    false,
                    onUpgrade
                )
            }

            // Goes straight to data sync with isUpgrade true, which also suppresses the weather
            // task.
            SyncDataType.y001Again -> {
                y001WatchDataSync(watchInfo, true)
            }

            SyncDataType.y006 -> {
                y001dataAndOta(
                    watchInfo,
                    true,
                    onUpgrade
                )
            }
        }
    }

    /**
     * 处理数据同步和Ota
     */
    suspend fun y001dataAndOta(
        watchInfo: YheDeviceInfo,
        isTemp: Boolean,
        onUpgrade: (Int, OtaBinInfo, YheDeviceInfo) -> Unit
    ) {

        // The steps run in this order: time sync, version read, battery, profile, step goal, OTA
        // check. Any failed BLE step starts ConnectionCheckTask() and returns, with no data sync
        // and no OTA. isTemp true means data is synced when there is no update, when the prompt is
        // cancelled, and when the battery is low; isTemp false only posts the "latest" toast when
        // there is no update.
        var watchInfo = watchInfo
        var battery = -1
        // The time sync is started but not awaited, so the version read begins straight away.
        TimeSyncTask().start()
        // The Triple carries the success flag, the ROM version and a battery level as delivered by
        // VersionCallback, which also receives watchInfo.
        val versionResult = suspendCancellableCoroutine<Triple<Boolean, Int, Int>> { continuation ->
            val task: TaskBase = VersionReadTask()
            task.setCallback(VersionCallback(continuation, watchInfo))
            task.start()
        }

        if (!versionResult.first) {
            Logger3.tag(logTag).info("y001 versionInfo fail")
            ConnectionCheckTask().start()
            return
        }

        val version = versionResult.second
        // The local watchInfo becomes a copy holding the new romVersion. Later steps and onUpgrade
        // use this copy; the caller's object is left unchanged.
        watchInfo = watchInfo.copy(romVersion = version)
        YheDeviceManager.saveVersion(watchInfo.sn, version.toString())
        Logger3.tag(logTag).info("y001 versionInfo $version")

        coroutineScope {
            Logger3.tag(logTag).info("y001 version $version ${watchInfo.sn}")
        }

        // Serials containing either substring, and newLxHeart watches, take their battery from the
        // version reply's third value; all other watches need a separate battery read. contains is
        // called with ignoreCase false, so the match is case-sensitive.
        if (watchInfo.sn.orEmpty().contains("55006", false) || watchInfo.sn.orEmpty().contains("55004", false) || watchInfo.newLxHeart) {
            battery = versionResult.third
            EventBus.getDefault().post(
                WatchVersonBean(
                    watchInfo.sn.orEmpty(),
                    YheDeviceManager.getFirmwareVersion(watchInfo.sn),
                    battery
                )
            )
        } else {
            val batteryResult = suspendCancellableCoroutine<Pair<Boolean, Int>> { continuation ->
                val task: TaskBase = BatteryReadTask()
                task.setCallback(Y001BatteryCallback(continuation))
                task.start()
            }
            // When the battery read fails, the battery LiveData is set to -1 for the UI before the
            // method aborts, so a failed read is never reported as a real level.
            if (!batteryResult.first) {
                Logger3.tag(logTag).info("y001 battery fail")
                YheDeviceManager.getBatteryLive(watchInfo.sn)
                    .postValue(BatteryState(watchInfo.sn, -1))
                ConnectionCheckTask().start()
                return
            }
            battery = batteryResult.second
            EventBus.getDefault().post(
                WatchVersonBean(
                    watchInfo.sn.orEmpty(),
                    YheDeviceManager.getFirmwareVersion(watchInfo.sn),
                    battery
                )
            )
            Logger3.tag(logTag).info("y001 battery success $battery")
        }


        // For the version-reply branch this is the only battery LiveData post; for the
        // separate-read branch it follows the event posted above.
        YheDeviceManager.getBatteryLive(watchInfo.sn)
            .postValue(BatteryState(watchInfo.sn, battery))
        Logger3.tag(logTag).info("y001 versionInfo success version ${versionResult.second} battery $battery")

        //设置Profile
        val profile = ProfileInfo()
        // The profile write must succeed before the step goal is written; if it fails, the method
        // stops here.
        val profileResult = suspendCancellableCoroutine<Boolean> { continuation ->
            val task: TaskBase = ProfileSyncTask(profile)
            task.setCallback(SetY001ProfileCallback(continuation))
            task.start()
        }
        if (!profileResult) {
            Logger3.tag(logTag).info("y001 profile fail")
            ConnectionCheckTask().start()
            return
        }

        //设置步数目标
        val steps = HealthViewModel2.ViewModelHolder.INSTANCE.defaultLimitLive?.value ?: 10000
        Logger3.tag(logTag).info("y001 target step $steps")
        val stepsResult = suspendCancellableCoroutine<Boolean> { continuation ->
            val task: TaskBase = StepAimWriteTask(steps)
            task.setCallback(SetY001TargetCallback(continuation))
            task.start()
        }
        if (!stepsResult) {
            Logger3.tag(logTag).info("y001 target fail")
            ConnectionCheckTask().start()
            return
        }
        Logger3.tag(logTag).info("y001 profile success")
        //检查是否需要升级
        val needOtaResult = checkOtaUpdateInfo(version.toString(), watchInfo)
        Logger3.tag(logTag).info("y001 need ota ${needOtaResult.first}")
        if (!needOtaResult.first) {
            if (isTemp) {
                y001WatchDataSync(watchInfo, false)
            } else {
                SportHelpers.postEvent(R.string.have_is_latest, 1)
            }
            return
        }
        // A null response or null ota ends the method quietly, with no data sync even when isTemp
        // is true.
        val respond = needOtaResult.second ?: return
        val ota = respond.ota ?: return
        val fileUrl = ota.fileUrl
        val latestVersion = ota.latestVersion
        val forceUpdate = ota.forceUpdate
        val validation = ota.validation
        // The bin info is built once here from the server's validation, the latest version as
        // bytes, the force flag, the constant 1 and the URL, and is passed unchanged to onUpgrade.
        val otaBinInfo = OtaBinInfo(validation, versionToBytes(latestVersion), forceUpdate, 1, fileUrl)
        val versionText = versionResult.second.toString()
        // Any forceUpdate value other than exactly 1 gets the optional prompt, which has a cancel
        // button; 1 gets the force prompt, which has only the update button.
        if (forceUpdate != 1) {
            val isShowing =
                showOTATipDialog(versionText, latestVersion) ?: (false to false)
            // A true first value means an OTA dialog is already visible. The method returns
            // without syncing so that a second prompt does not appear over the first.
            if (isShowing.first) {
                Logger3.tag(logTag).info("y001 dialog is showing")
                return
            }
            //取消
            if (!isShowing.second) {
                if (isTemp) {
                    y001WatchDataSync(watchInfo, false)
                }
                return
            }
            // The threshold includes 30: at 30 the upgrade starts, at 29 the low-battery warning
            // is shown instead. The user's answer to the warning is not used, and sync follows
            // when isTemp is true.
            if (battery >= 30) {
                onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
                return
            }
            showLowBattery()
            if (isTemp) {
                y001WatchDataSync(watchInfo, false)
            }
            return
        }
        // The force prompt returns false when another OTA dialog is already visible; in that case
        // the method returns without syncing.
        val result = showOTAForceDialog(versionText, latestVersion)
        if (!result) {
            return
        }
        if (battery >= 30) {
            onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
            return
        }
        showLowBattery()
        if (isTemp) {
            y001WatchDataSync(watchInfo, false)
        }
    }

    /**
     * Maps the sync type onto the y006 flow. y006dataAndOta receives an empty syncResult, so a
     * failed setup step only logs.
     */
    suspend fun y006ConfigAndOta(
        watchInfo: YheDeviceInfo,
        syncDataType: SyncDataType,
        onUpgrade: (Int, OtaBinInfo, YheDeviceInfo) -> Unit
    ) {
        when (syncDataType) {
            SyncDataType.y001 -> {
                y006dataAndOta(watchInfo, false, {}, onUpgrade)
            }

            SyncDataType.y001Again -> {
                // If no device is found for the serial, or the device has no taskHelper, the safe
                // calls make this branch do nothing.
                BleHelper.safeGetDevice(watchInfo.sn)?.taskHelper?.startDataSync(
                    activity,
                    watchInfo,
                    true
                )
            }

            SyncDataType.y006 -> {
                y006dataAndOta(watchInfo, true, {}, onUpgrade)
            }
        }
    }

    /**
     * y007版本
     */
    suspend fun y007ConfigAndOta(
        watchInfo: YheDeviceInfo,
        syncDataType: SyncDataType,
        onUpgrade: (Int, OtaBinInfo, YheDeviceInfo) -> Unit
    ) {
        // The y007 version comes from DeviceInfoStore, keyed by MAC, with an empty key when the
        // MAC is null. It is saved to the database and to YheDeviceManager before the branch, so
        // every sync type, including y001Again, stores it.
        val info = DeviceInfoStore.get(watchInfo.mac ?: "")
        Logger3.tag(logTag).info("y007 device info  y007ConfigAndOta $info")
        Logger3.tag(logTag).info("y007 device info  y007ConfigAndOta ${info.version}")
        AppDatabase.devicesDao()
            .updateOtaVersion(watchInfo.sn, info.version.orEmpty())
        YheDeviceManager.saveVersion(watchInfo.sn, info.version.orEmpty())
        when (syncDataType) {
            // Syncs with isTemp true, which skips the profile, weight and weather sends and does
            // no OTA check.
            SyncDataType.y001Again -> {
                syncWatchDataY007(watchInfo, true)
            }

            SyncDataType.y001 -> {
                // This branch only checks for updates; no outcome here calls syncWatchDataY007.
                val needOtaResult = checkOtaUpdateInfo(info.version.orEmpty(), watchInfo)
                // Battery comes from the last LiveData value; when there is no reading yet, 50 is
                // assumed, which passes the 30 threshold. For example, a watch with no battery
                // report yet can still start an upgrade.
                val battery = YheDeviceManager.getBatteryLive(watchInfo.sn).value?.level ?: 50
                if (!needOtaResult.first) {
                    SportHelpers.postEvent(R.string.have_is_latest, 1)
                    return
                }
                Logger3.tag(logTag).info("y007 need ota ${needOtaResult.first}")
                val respond = needOtaResult.second ?: return
                val ota = respond.ota ?: return
                val fileUrl = ota.fileUrl
                val latestVersion = ota.latestVersion
                val forceUpdate = ota.forceUpdate
                // Unlike the y001 and y006 flows, the version bytes here are an empty array.
                val otaBinInfo = OtaBinInfo(ota.validation, ByteArray(0), forceUpdate, 1, fileUrl)
                val currentVersionText = info.version.orEmpty()
                if (forceUpdate != 1) {
                    val isShowing = showOTATipDialog(currentVersionText, latestVersion) ?: (false to false)
                    if (isShowing.first) {
                        Logger3.tag(logTag).info("y007 dialog is showing")
                        return
                    }
                    //取消
                    if (!isShowing.second) {
                        return
                    }
                    if (battery >= 30) {
                        onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
                        return
                    }
                    showLowBattery()
                    XLogHelper.uploadConnectLog(watchInfo.sn.orEmpty(), "battery <30")
                    return
                }
                val result = showOTAForceDialog(currentVersionText, latestVersion)
                if (!result) {
                    return
                }
                if (battery >= 30) {
                    onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
                    return
                }
                showLowBattery()
                XLogHelper.uploadConnectLog(watchInfo.sn.orEmpty(), "battery <30")
            }

            SyncDataType.y006 -> {
                // The language and time commands are sent before the OTA check.
                // syncWatchDataY007(false) then runs when there is no update, when the prompt is
                // cancelled, and after the low-battery warning. It does not run when the response
                // or ota is null, when a dialog is already showing, or when the force prompt
                // returns false.
                Y007DeviceSettingConfigHelper.sendLanguageSetting()
                DeviceCommandSender.syncTime()
                Logger3.tag(logTag).info("syncTime ${System.currentTimeMillis()}")
                val needOtaResult = checkOtaUpdateInfo(info.version.orEmpty(), watchInfo)
                val battery = YheDeviceManager.getBatteryLive(watchInfo.sn).value?.level ?: 50
                if (!needOtaResult.first) {
                    syncWatchDataY007(watchInfo, false)
                    return
                }
                Logger3.tag(logTag).info("y007 need ota ${needOtaResult.first}")
                val respond = needOtaResult.second ?: return
                val ota = respond.ota ?: return
                val fileUrl = ota.fileUrl
                val latestVersion = ota.latestVersion
                val forceUpdate = ota.forceUpdate
                val otaBinInfo = OtaBinInfo(ota.validation, ByteArray(0), forceUpdate, 1, fileUrl)
                val currentVersionText = info.version.orEmpty()
                if (forceUpdate != 1) {
                    val isShowing = showOTATipDialog(currentVersionText, latestVersion) ?: (false to false)
                    if (isShowing.first) {
                        Logger3.tag(logTag).info("y007 dialog is showing")
                        return
                    }
                    //取消
                    if (!isShowing.second) {
                        syncWatchDataY007(watchInfo, false)
                        return
                    }
                    if (battery >= 30) {
                        onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
                        return
                    }
                    showLowBattery()
                    syncWatchDataY007(watchInfo, false)
                    XLogHelper.uploadConnectLog(watchInfo.sn.orEmpty(), "battery <30")
                    return
                }
                val result = showOTAForceDialog(currentVersionText, latestVersion)
                if (!result) {
                    return
                }
                if (battery >= 30) {
                    onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
                    return
                }
                showLowBattery()
                syncWatchDataY007(watchInfo, false)
                XLogHelper.uploadConnectLog(watchInfo.sn.orEmpty(), "battery <30")
            }
        }
    }

    /**
     * 发送同步数据
     */
    suspend fun syncWatchDataY007(watchInfo: YheDeviceInfo, isTemp: Boolean) {
        // Both flags are companion-level, so they are shared by every instance. This method sets
        // them to true on entry, and nothing in this class sets them back.
        syncing.set(true)
        dataSyncing.set(true)
        // With isTemp false, the user profile, the weight frame and the weather task go out before
        // the history request. With isTemp true, only the history request is sent.
        if (!isTemp) {
            val profile = ProfileInfo()
            val temperatureUnit = MMKVUtils.decodeInt("temperature_Unit")
            val steps = HealthViewModel2.ViewModelHolder.INSTANCE.defaultLimitLive.value ?: 10000
            // Sex is mapped so that nSex 1 becomes 0 and any other value becomes 1. The step goal
            // is sent in whole thousands with truncation: 10000 becomes 10 and 7500 becomes 7.
            val bytes = UserInfoBean(
                if (profile.nSex.toInt() == 1) 0 else 1,
                profile.nAge.toInt(),
                profile.y007Heigh,
                profile.y007Weight,
                70,
                steps / 1000,
                1,
                temperatureUnit,
                1
            )
            Logger3.tag(logTag).info("syncWatchDataY007 setuserInfo $bytes")
            DeviceCommandSender.sendUserProfile(bytes)
            val weights = listOf(profile.y007Weight)
            // The frame is 24 bytes: bytes 6 and 7 hold the first weight's integer and tenths,
            // byte 8 holds the comparison flag, byte 9 is fixed, and from byte 10 come up to seven
            // integer/tenths pairs. With the single weight used here, byte 8 is 0, the loop writes
            // only bytes 10 and 11, and bytes 12 to 23 stay 0.
            val weightData = ByteArray(24)

            // 命令头
            weightData[0] = 0xAB.toByte()
            weightData[1] = 0
            weightData[2] = 0x15.toByte()
            weightData[3] = 0xFF.toByte()
            weightData[4] = (200).toByte()
            weightData[5] = 3
            // 主体重量的整数和小数部分
            val firstParts = arrayOf(
                weights[0].toInt(),
                (weights[0] * 10f % 10f).toInt()
            )
            weightData[6] = (firstParts[0]).toByte()
            weightData[7] = (firstParts[1]).toByte()
            // 计算两个体重的大小关系
            weightData[8] = if (weights.size >= 2) {
                if (weights[0] > weights[1]) 0 else 1
            } else {
                0
            }.toByte()
            weightData[9] = 2
            // The bound of at most seven pairs keeps the highest index at 10 + 6 * 2 + 1 = 23, the
            // last byte of the array.
            for (i in 0 until minOf(7, weights.size)) {
                val weightParts = arrayOf(
                    weights[i].toInt(),
                    (weights[i] * 10f % 10f).toInt()
                )
                weightData[10 + i * 2] = (weightParts[0]).toByte()
                weightData[11 + i * 2] = (weightParts[1]).toByte()
            }
            val sendData = PacketUtils.packData(weightData, 20)
            val command = BleCommand("发送体重数据", sendData, true, 0)
            DeviceCommandSender.send(command)
            WeatherHelper.startWeatherTask(activity, watchInfo)
        }
        //同步时间
        val lastSyncTime = TimestampSyncManger.getLastSyncTime(watchInfo.sn.orEmpty())
        // When no previous sync time is stored (0), history is requested from seven days ago:
        // 60*60*24*7*1000 = 604,800,000 ms, which fits in Int before it is subtracted from the
        // Long time.
        val lastSyncMilis = if (lastSyncTime == 0L) {
            System.currentTimeMillis() - 60 * 60 * 24 * 7 * 1000
        } else {
            lastSyncTime
        }
        DataSyncMgr.c = System.currentTimeMillis()
        DeviceCommandSender.send(lastSyncMilis.toSyncRequest())
        // While YheDeviceStateHelper.isRunning is set, the method returns after sending the
        // request and does not call syncOver.
        if (YheDeviceStateHelper.isRunning.get()) {
            Logger3.tag(logTag).info("requestBpRaw false")
            return
        }
        // syncOver is called as soon as send returns, not after the watch's data has arrived.
        coroutineScope {
            TimestampSyncManger.syncOver(
                watchInfo.sn.orEmpty()
            )
        }
    }

    suspend fun y006dataAndOta(
        watchInfo: YheDeviceInfo,
        isTemp: Boolean,
        syncResult: () -> Unit,
        onUpgrade: (Int, OtaBinInfo, YheDeviceInfo) -> Unit
    ) {
        // Runs an awaited chain: time, battery, profile, then step goal, each task built from
        // watchInfo.toWatchInfo(). Unlike the y001 flow, a failure invokes syncResult and returns
        // without starting ConnectionCheckTask.
        val timeResult = suspendCancellableCoroutine<Boolean> { continuation ->
            val task: TaskBase = SyncTimeTask(watchInfo.toWatchInfo())
            task.setCallback(SyncY006TimeCallback(continuation))
            task.start()
        }
        if (!timeResult) {
            Logger3.tag(logTag).info("y006 time fail")
            syncResult.invoke()
            return
        }
        val batteryResult = suspendCancellableCoroutine<Pair<Boolean, Int>> { continuation ->
            val task: TaskBase = BatteryLevelTask(watchInfo.toWatchInfo())
            task.setCallback(Y006BatteryPairCallback(continuation))
            task.start()
        }
        // A failed battery read posts -1 to the LiveData. A successful read posts the level, and
        // that same level later decides the 30 threshold.
        if (!batteryResult.first) {
            YheDeviceManager.getBatteryLive(watchInfo.sn)
                .postValue(BatteryState(watchInfo.sn, -1))
            Logger3.tag(logTag).info("y006 battery fail")
            syncResult.invoke()
            return
        }
        YheDeviceManager.getBatteryLive(watchInfo.sn)
            .postValue(BatteryState(watchInfo.sn, batteryResult.second))

        //设置Profile
        val profile = ProfileInfo()
        val profileResult = suspendCancellableCoroutine<Boolean> { continuation ->
            val task: TaskBase = SyncProfileTask(watchInfo.toWatchInfo(), profile)
            task.setCallback(SetY006ProfileResultCallback(continuation))
            task.start()
        }
        if (!profileResult) {
            syncResult.invoke()
            Logger3.tag(logTag).info("y006 profile fail")
            return
        }
        //设置步数目标
        val steps = HealthViewModel2.ViewModelHolder.INSTANCE.defaultLimitLive?.value ?: 10000
        Logger3.tag(logTag).info("y006 target step $steps")
        val stepsResult = suspendCancellableCoroutine<Boolean> { continuation ->
            val task: TaskBase = SetStepGoalTask(steps, watchInfo.toWatchInfo())
            task.setCallback(SetY006TargetStepCallback(continuation, steps))
            task.start()
        }
        if (!stepsResult) {
            syncResult.invoke()
            Logger3.tag(logTag).info("y006 target step fail")
            return
        }
        if (!profileResult) {
            syncResult.invoke()
            Logger3.tag(logTag).info("y006 profile fail")
            return
        }

        // the band's version, answered on the link when it connected (0xAA), becomes its stored ROM version
        val answered = y006RomVersion(DeviceInfoStore.get(watchInfo.mac ?: "").version)
        // When y006RomVersion returns 0, the stored romVersion is kept. The new local watchInfo
        // shadows the parameter, so the rest of the method uses the updated copy, and the database
        // is written even when the version has not changed.
        val watchInfo = if (answered == 0) watchInfo else watchInfo.copy(romVersion = answered)
        AppDatabase.devicesDao().updateRoomVersion(watchInfo.sn, watchInfo.romVersion)
        //检查是否需要升级
        val versionInfo = formatVersion(BytesUtils.parseVersion(watchInfo.romVersion))

        // The server receives text formatted from the parsed romVersion, while the dialogs use
        // romVersionText and latestVersionText.
        val needOtaResult = checkOtaUpdateInfo(versionInfo, watchInfo)
        Logger3.tag(logTag).info("y006 ota start")
        if (!needOtaResult.first) {
            // When there is no update, isTemp true starts the device's data sync with false as the
            // last argument; isTemp false only posts the "latest" toast.
            if (isTemp) {
                BleHelper.safeGetDevice(watchInfo.sn)?.taskHelper?.startDataSync(
                    activity,
                    watchInfo,
                    false
                )
            } else {
                SportHelpers.postEvent(R.string.have_is_latest, 1)
            }
            return
        }
        val respond = needOtaResult.second ?: return
        val ota = respond.ota ?: return
        val fileUrl = ota.fileUrl
        val latestVersion = ota.latestVersion
        val forceUpdate = ota.forceUpdate
        val validation = ota.validation
        val otaBinInfo = OtaBinInfo(validation, versionToBytes(latestVersion), forceUpdate, 1, fileUrl)
        val oldVersionText = romVersionText(watchInfo.romVersion)
        val newVersionText = latestVersionText(latestVersion)
        if (forceUpdate != 1) {
            val isShowing =
                showOTATipDialog(oldVersionText, newVersionText) ?: (false to false)
            if (isShowing.first) {
                Logger3.tag(logTag).info("y006 dialog is showing")
                return
            }
            //取消
            if (!isShowing.second) {
                if (isTemp) {
                    BleHelper.safeGetDevice(watchInfo.sn)?.taskHelper?.startDataSync(
                        activity,
                        watchInfo,
                        false
                    )
                }
                return
            }
            // The threshold uses the battery read during this run, not the LiveData value.
            if (batteryResult.second >= 30) {
                Logger3.tag(logTag).info("start ota download")
                onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
                return
            }
            showLowBattery()
            if (isTemp) {
                BleHelper.safeGetDevice(watchInfo.sn)?.taskHelper?.startDataSync(
                    activity,
                    watchInfo,
                    false
                )
            }
            return
        }
        // If the force prompt returns false, the method returns with no data sync, even when
        // isTemp is true.
        val result = showOTAForceDialog(oldVersionText, newVersionText)
        if (!result) {
            return
        }
        if (batteryResult.second >= 30) {
            onUpgrade.invoke(forceUpdate, otaBinInfo, watchInfo)
            return
        }
        showLowBattery()
        if (isTemp) {
            BleHelper.safeGetDevice(watchInfo.sn)?.taskHelper?.startDataSync(
                activity,
                watchInfo,
                false
            )
        }
    }

    /**
     * Returns at once with (true, false) when an OTA dialog is already visible. Otherwise it
     * suspends until one of the button listeners resumes it. Callers treat the first value as
     * "already showing" and the second as "update accepted". The dialog is not cancelable, so only
     * its buttons can end the wait.
     */
    suspend fun showOTATipDialog(
        oldVersionText: String,
        newVersionText: String,
    ): Pair<Boolean, Boolean> {
        Logger3.tag(logTag).info("showOTATipDialog")
        return supervisorScope {
            if (otaDialog?.dialog?.isShowing == true) {
                return@supervisorScope true to false
            }
            suspendCancellableCoroutine { cancellableContinuation ->
                Logger3.tag(logTag).info("showOTATipDialog start")
                val dialog = AlertDialogBuilder(activity).apply {
                    create()
                    setTitle(activity.getString(R.string.current_version) + oldVersionText)
                    setMessage(activity.getString(R.string.new_version) + newVersionText)
                    dialog!!.setCancelable(false)
                    // 取消按钮
                    val cancelText = activity.getString(R.string.cancel)
                    val cancelListener = OtaTipCancelClickListener(cancellableContinuation)
                    hasNegative = true
                    if ("" == cancelText) {
                        negativeButton!!.text = ""
                    } else {
                        negativeButton!!.text = cancelText
                    }
                    negativeButton!!.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    negativeButton!!.setOnClickListener(NegativeClickListener(this, cancelListener))
                    setPositiveButton(
                        appContext.resources.getString(R.string.update),
                        OtaTipSureClickListener(cancellableContinuation)
                    )
                }
                // The dialog is stored before show(), so a call made while it is visible sees it
                // and returns (true, false).
                otaDialog = dialog
                dialog.show()
            }
        }
    }

    /**
     * Returns false without showing anything while any OTA dialog is visible, so the dismiss call
     * below is only ever reached with a dialog that is no longer showing. The new dialog has a
     * single button and is not cancelable, so its answer comes from OtaForceClickListener.
     */
    suspend fun showOTAForceDialog(
        oldVersionText: String,
        newVersionText: String,

        ): Boolean {
        Logger3.tag(logTag).info("showForceDialog start")
        return supervisorScope {
            if (otaDialog != null && otaDialog?.dialog?.isShowing == true) {
                return@supervisorScope false
            }
            otaDialog?.dismiss()

            suspendCancellableCoroutine { cancellableContinuation ->
                Logger3.tag(logTag).info("showForceDialog")
                val dialog = AlertDialogBuilder(activity).apply {
                    create()
                    setTitle(activity.getString(R.string.current_version) + oldVersionText)
                    setMessage(activity.getString(R.string.new_version) + newVersionText)
                    dialog!!.setCancelable(false)
                    setPositiveButton(activity.getString(R.string.update), OtaForceClickListener(cancellableContinuation))
                }
                otaDialog = dialog
                dialog.show()
            }
        }

    }

    /**
     * Cancel resumes with false and sure resumes with true. The isActive checks stop a second
     * resume, because resuming a finished continuation throws IllegalStateException. Every caller
     * in this class ignores the result and continues once the dialog is answered.
     */
    suspend fun showLowBattery(): Boolean {
        return supervisorScope {
            suspendCancellableCoroutine { cancellableContinuation ->
                val requireContext = activity
                AlertDialogBuilder(requireContext).apply {
                    create()
                    reset()
                    setTitle(
                        appContext.resources.getString(R.string.battery_low)
                    )
                    setNegativeButton(
                        appContext.resources.getString(R.string.cancel)
                    ) {
                        if (!cancellableContinuation.isActive) return@setNegativeButton
                        cancellableContinuation.resume(false)
                    }
                    setPositiveButton(
                        appContext.resources.getString(R.string.sure)
                    ) {
                        if (!cancellableContinuation.isActive) return@setPositiveButton
                        cancellableContinuation.resume(true)
                    }
                    show()
                }

            }
        }
    }

    /**
     * The request is fire-and-forget; its result goes to whatever callback was registered with
     * bleLauncher.
     */
    fun requestBleEnable() {
        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).also {
            bleLauncher.launch(it)
        }
    }

    /**
     * Only reads the GPS state; nothing is shown to the user.
     */
    suspend fun checkGpsDialog(activity: Activity): Boolean {
        return supervisorScope {
            GpsUtil.isGpsOpen(activity)
        }
    }

    /**
     * Works like preCommonConnectCheckNoDevice but does not check needSync or login, uses
     * checkBlePermission, and uploads no log on denial. The location tip is shown whenever
     * location is off.
     */
    suspend fun sytaTiaCheck(): Boolean {
        return coroutineScope {
            if (!LocationUtils.isLocationEnabled(activity)) {
                showLocationTip(activity)
            }
            val permissionEnable = checkBlePermission()
            Logger3.tag(logTag).info("permissionEnable $permissionEnable")
            if (!permissionEnable) {
                SportHelpers.postEvent(R.string.permission_deny, 1)
                return@coroutineScope false
            }
            if (!BleExt.isBluetoothEnable()) {
                requestBleEnable()
                return@coroutineScope false
            }
            val gpsEnable = checkGpsDialog(activity)
            Logger3.tag(logTag).info("gpsEnable $gpsEnable")
            gpsEnable
        }
    }

    /**
     * Both flags live in the companion object, so they are shared across all instances of this
     * class; syncWatchDataY007 is the only place here that sets them.
     */
    companion object {
        val syncing = AtomicBoolean(false)
        val dataSyncing = AtomicBoolean(false)

    }
}
