/*
 * Keeps a connection state for each watch serial and turns events from the watch links into app
 * state. Every change goes through setConnectionState, which updates YheDeviceManager and a
 * LiveData for that serial, creating the LiveData on first use. The Y006 listener, the Y007 event
 * callback and the reset routine all feed into it. initY007 registers the callback once, and its
 * handler dispatches on the event ordinal, mostly on the shared IO scope, treating currentDevice
 * as the watch an event concerns. The object also plays the ring-and-vibrate alarm the watch asks
 * for, builds the OSS upload service and marks every stored device disconnected when the links are
 * reset.
 */
package com.health.yanhe.device

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import com.health.yanhe.App as AppContext
import dial.config.EventCallback
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.health.yanhe.base2.device.WeikeHelper
import com.health.yanhe.base2.device.Y007DeviceSettingConfigHelper
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.device.rawdata.BpCalibrationReceiveFile
import com.health.yanhe.device.rawdata.BpRawReceiveFile
import com.health.yanhe.device.rawdata.FileType
import com.health.yanhe.device.rawdata.SleepRawReceiveFile
import com.health.yanhe.device.rawdata.Y007ReceiveFile
import com.health.yanhe.doctornew.R
import com.health.yanhe.feedback.oss.service.OssService
import com.health.yanhe.fragments.DataBean.BloodPressure
import com.health.yanhe.module.request.WatchVersonBean
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.dornemex.yanheble.ble.BleConnectOPHelper
import com.tormeria.sdk.ble.ext.EventType
import command.DeviceCommandSender
import connection.ConnectionStateListener
import event.SettingChangeEvent
import event.StatusEvent
import app.helper.AppNotifySetter
import app.helper.GsonHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger3
import model.AvatarEvent
import settings.TemperatureSetting
import app.net.DaoManager
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import app.boot.UploadListener
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/*
 单例
 蓝牙适配器off时机重置
 */
object YheDeviceStateHelper: UploadListener {

    private val TAG: String by lazy { YheDeviceStateHelper::class.java.simpleName }

    /**
     * Uncaught failures of coroutines launched here reach this handler, which only logs them. The
     * inner try stops the logging call itself from throwing out of the handler.
     */
    val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO + object : CoroutineExceptionHandler {
        override val key: kotlin.coroutines.CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler
        override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
            try {
                Logger3.forTag(TAG).error("StateHelper error $exception")
            } catch (e: Throwable) {
            }
        }
    })

    /**
     * Keyed by serial. A null serial is stored and looked up under the empty string, because both
     * setConnectionState and getStateLiveData apply orEmpty.
     */
    private val stateLiveDataMap = java.util.concurrent.ConcurrentHashMap<String, MutableLiveData<YheConnectionState>>()
    /**
     * Guards initY007 so the event listener is registered at most once per process.
     */
    private val started = AtomicBoolean(false)

    /** Set while the watch's raw blood-pressure files are being fetched; the data sync then leaves the sync time as it is. */
    val isRunning = AtomicBoolean(false)

    /** Set while the watch's data is being read after it connects (BleOrderAnalyzer), cleared on a new connection. */
    val initFlag = AtomicBoolean(false)
    val pendingFlags = java.util.concurrent.ConcurrentHashMap<String, Boolean>()
    val deviceStateMap = java.util.concurrent.ConcurrentHashMap<String?, Boolean>()
    fun getLogTag() = TAG


    /**
     * Serializes callers from the main thread and the IO scope, so two first calls for the same
     * serial cannot both create a LiveData.
     */
    @Synchronized
    fun setConnectionState(sn: String?, yheConnectionState: YheConnectionState) {
        val sn = sn.orEmpty()
        Logger3.forTag(TAG).info("update state sn $sn state ${yheConnectionState.description}")
        YheDeviceManager.setConnectionState(sn, yheConnectionState)
        val liveData = stateLiveDataMap[sn]
        // The first state seen for a serial creates the LiveData already holding that value, so no
        // set or post is needed.
        if (liveData == null) {
            stateLiveDataMap[sn] = MutableLiveData(yheConnectionState)
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = yheConnectionState
        } else {
            // The watch's own events are handled on this helper's IO scope.
            liveData.postValue(yheConnectionState)
        }
    }

    /**
     * Starts following the Y007 watch link once per run: its connection, settings, version, ring, avatar,
     * settings-check, user and file events reach the handler below.
     */
    fun initY007() {
        // compareAndSet flips the flag only for the first caller; later calls return here without
        // adding a second listener.
        if (!started.compareAndSet(false, true)) return
        // Subscribes to every EventType value. weiKeEventListener then picks the ones it handles
        // by ordinal.
        DeviceCommandSender.addEventListener(weiKeEventListener, *EventType.values())
    }

    // 设备状态转连接状态枚举
    fun toConnectionState(state: Int): YheConnectionState {
        // Example: 3 gives BINDED and 2 gives CONNECTING. Every other value, such as 0, -1 or -2,
        // gives DISCONNECTED.
        return when (state) {
            2 -> YheConnectionState.CONNECTING
            3 -> YheConnectionState.BINDED
            else -> YheConnectionState.DISCONNECTED
        }
    }

    /**
     * Only the serial of the given device is used; the call goes through setConnectionState.
     */
    @Synchronized
    fun updateDeviceState( yheDeviceInfo: YheDeviceInfo, yheConnectionState: YheConnectionState) {
        setConnectionState(yheDeviceInfo.sn, yheConnectionState)
    }

    /**
     * Returns null until a state has been set for that serial, so an observer has to handle the
     * missing LiveData.
     */
    fun getStateLiveData(sn: String?): MutableLiveData<YheConnectionState>? {
        return stateLiveDataMap[sn.orEmpty()]
    }

    private var pendingRequest: Disposable? = null
    /**
     * Holds the pending delayed settings sync so that a newer settings-check event can cancel it.
     */
    private var weiKeJob: Job? = null

    /**
     * The handler attributes connection, version and file events to this device. While it is null,
     * state updates, version info and received files are dropped.
     */
    var currentDevice: YheDeviceInfo? = null

    /**
     * Builds ossService. Until this runs, ossService stays null.
     */
    fun initOss(context: Context) {
        // 设置OSSClient使用的凭证提供者。
        val credentialProvider = OSSAuthCredentialsProvider("https://cn.api.vendor.example/api/common/assumeRole")

        // 设置OSSClient使用的网络配置。
        val conf = ClientConfiguration()
        // Both timeouts are in milliseconds, so 15 seconds each.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5 // 最大并发数
        conf.maxErrorRetry = 2 // 重试次数

        val baseUrl = "https://oss-accelerate.aliyuncs.com"
        ossService = OssService(OSSClient(context, baseUrl, credentialProvider, conf), "yhe-pro", null)

    }
    var ossService: OssService? = null

    /**
     * Forwards each Y006 link state straight into setConnectionState without mapping it.
     */
    val y006Listener: BleConnectOPHelper.ConnectionListener =
        BleConnectOPHelper.ConnectionListener { sn, state ->
            Logger3.forTag(TAG).info("y006EventListener $sn state ${state.description}")
            setConnectionState(sn, state)
        }

    private val disconnectListener: ConnectionStateListener = object : ConnectionStateListener {
        override fun onConnectionChanged(sn: String?, status: Int, state: Int) {
            // Only status 0 or 3 is treated as a disconnect; every other status is ignored.
            if (status == 0 || status == 3) {
                if (sn != null) {
                    Logger3.forTag("guowtest").info("y001 sn $sn")
                    val device = YheDeviceManager.findDevice(sn)

                    setConnectionState(device, YheConnectionState.DISCONNECTED)
                }
            }
        }
    }

    /**
     * Lazy, so the system service is fetched the first time the alarm is used.
     */
    private val vibrator by lazy {
        AppContext.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    private var vibrationJob: Job? = null
    private val audioManager by lazy {
        AppContext.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Kept so that stopVibration and the timed stop below can stop the same ringtone that was
     * started.
     */
    var ringtone: Ringtone? = null

    /**
     * On a device without a vibrator nothing happens at all, and the ringtone is not played
     * either.
     */
    fun startAlarm() {
        if (vibrator.hasVibrator()) {

            // Stops any alarm still running, so a repeated request restarts the alarm instead of
            // overlapping it.
            stopVibration()

            // 开启震动提醒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The pattern alternates off and on durations in milliseconds, starting with 0 ms
                // off; -1 means it does not repeat. It gives four 3000 ms pulses with three 2000
                // ms gaps: 12000 + 6000 = 18000 ms, matching the fallback and the ringtone timer.
                val effect = VibrationEffect.createWaveform(longArrayOf(0, 3000, 2000, 3000, 2000, 3000, 2000, 3000), -1)
                vibrator.vibrate(effect)
            } else {
                // Older APIs take only a duration, so the phone vibrates continuously for the same
                // 18 seconds.
                vibrator.vibrate(18000)
            }

            try {
                val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
                // Uses 80 percent of the maximum ring volume, truncated. For example, a maximum of
                // 7 gives 5.6, which becomes 5.
                val targetVolume = (maxVolume * 0.8).toInt()
                audioManager.setStreamVolume(AudioManager.STREAM_RING, targetVolume, 0)

                ringtone = RingtoneManager.getRingtone(AppContext.context, notification)
                ringtone?.play()

                // Stops the ringtone after 18 s so it lasts as long as the vibration. The job is
                // kept so that stopVibration can cancel the timer early.
                vibrationJob = scope.launch {
                    delay(18000)
                    ringtone?.stop()
                }

            } catch (e: Throwable) {
                Logger3.forTag(TAG).info("ringtone error $e")
            }
        }
    }

    // 停止振动
    fun stopVibration() {
        // All three calls work when nothing is playing, since the job and the ringtone may be
        // null.
        vibrator.cancel()
        vibrationJob?.cancel()
        ringtone?.stop()
    }

    private val weiKeEventListener = object : EventCallback {
        // Dispatches on eventType.ordinal, so each number follows the declaration order of
        // EventType; the comments on the branches give their meaning.
        override fun onEvent(eventType: EventType, code: Int, data: Any?) {
            val text = "weike goal listener $eventType code $code data $data  "
            Logger3.forTag(TAG).info(text)
            when (eventType.ordinal) {
                1 -> {// 连接状态变化
                    val lastMac = DeviceCommandSender.getLastMac()
                    val text =
                        "lastMac ${lastMac} currentMac ${DeviceCommandSender.getCurrentDevice()?.address} code $code"
                    Logger3.forTag(TAG).info(text)
                    // Connection changes are handled on the IO scope; the state LiveData is
                    // therefore posted rather than set.
                    scope.launch {
                        when (code) {
                            -3 -> {
                                val status = if (data is Int) data else 0
                                when (status) {
                                    8, 133, 147 -> currentDevice?.sn?.let {
                                        Logger3.forTag(TAG).info("sn $it 蓝牙状态码 $status")
                                    }
                                }
                            }
                            // Code 3 maps to BINDED through toConnectionState.
                            3 -> {
                                Logger3.forTag(TAG).info("update connected info${currentDevice}")
                                currentDevice?.let {
                                    setConnectionState(it.sn, toConnectionState(code))
                                }
                            }
                            // Code 2 maps to CONNECTING here, and -1, -2 and 0 map to
                            // DISCONNECTED.
                            2, -1, -2, 0 -> {
                                Logger3.forTag(TAG).info("update disconnected info${currentDevice}")
                                currentDevice?.let {
                                    setConnectionState(it.sn, toConnectionState(code))
                                }
                            }
                        }
                    }
                }

                2 -> {// 设备端设置变化
                    // Subscribers to SettingChangeEvent react to settings the user changed on the
                    // watch.
                    EventBus.getDefault().post(SettingChangeEvent())
                    Logger3.forTag(TAG).info("weike goal Setting change form device ")
                }

                3 -> {// 手表版本信息
                    scope.launch {
                        val mac = WeikeHelper.currentMac
                        // Without a current device nothing is published and the battery LiveData is
                        // untouched.
                        val info = currentDevice ?: return@launch

                        // data is cast to Int and published on the avatar LiveData. Data of any
                        // other type throws, which ends this coroutine through the scope's
                        // handler.
                        YheDeviceManager.getAvatarLiveData(info.sn).postValue(AvatarEvent(info.sn, data as Int))

                        // The stored row is found by the current mac, not by the serial of
                        // currentDevice.
                        val dbDevice = AppDatabase.devicesDao().getDevice(mac)
                        val romVersion = dbDevice?.y007romVersion ?: ""
                        val deviceSn = info.sn.orEmpty()
                        val otaVersion = YheDeviceManager.getFirmwareVersion(info.sn)
                        // A non-empty firmware version from YheDeviceManager wins; otherwise the
                        // stored rom version is used, or "" if there is none. Example: firmware ""
                        // and rom "1.2" send "1.2".
                        EventBus.getDefault().post(WatchVersonBean(deviceSn, otaVersion.takeIf { it.isNotEmpty() } ?: romVersion, data))
                    }
                }

                5 -> {// 响铃震动提醒开关
                    // Code 0 starts the alarm and code 1 stops it; any other code is ignored.
                    if (code == 0) {
                        startAlarm()
                    }
                    if (code == 1) {
                        stopVibration()
                    }
                }

                10 -> {// 设备请求头像
                    Logger3.forTag(TAG).info("y007 goal avatar request")
                    // Requests without data are ignored. The data is passed to sendAvatar as an
                    // Int.
                    if (data != null) {
                        YheDeviceManager.scope.launch {
                            // The user row is read on the IO dispatcher. If no user is stored,
                            // nothing is sent.
                            val userInfo = withContext(Dispatchers.IO) { AppDatabase.userDao().getUserInfo() }
                            Logger3.forTag(TAG).info("y007 goal avatar data $data code $code nickName ${userInfo?.nickName}")

                            if (userInfo != null) {
                                if (userInfo.headImgUrl.isNullOrEmpty()) {
                                    // Gender "0" picks the man image; any other value, null
                                    // included, picks the woman image. The image is scaled to 112
                                    // by 112 pixels before sending.
                                    val defaultDrawable = if (userInfo.gender == "0") R.drawable.image_man else R.drawable.image_woman
                                    val bitmap = ContextCompat.getDrawable(AppContext.context, defaultDrawable)!!.toBitmap(112, 112)

                                    val mac = WeikeHelper.currentMac
                                    // 发送图像
                                    DeviceCommandSender.sendAvatar(
                                        AppContext.context,
                                        mac,
                                        data as Int,
                                        bitmap,
                                        (userInfo.nickName ?: "User").toByteArray(Charsets.UTF_8)
                                            .map { it.toInt().toChar() }.joinToString("") { it.toString() }
                                    ) { }
                                } else {
                                    // With a head image URL, the image is loaded through
                                    // WeikeHelper and sent from its callback, with the nickname as
                                    // is, or "User" if it is null.
                                    val fileUrl = userInfo.headImgUrl!!
                                    WeikeHelper.loadBitmap(AppContext.context, fileUrl) { bitmap ->
                                        Logger3.forTag(TAG).info("widthheight ${bitmap.width} ${bitmap.height} ")
                                        DeviceCommandSender.sendAvatar(
                                            AppContext.context,
                                            WeikeHelper.currentMac,
                                            data as Int,
                                            bitmap,
                                            userInfo.nickName ?: "User"
                                        ) { }
                                    }
                                }
                            }
                        }
                    }
                }

                18 -> {// 设置校验
                    Logger3.forTag(TAG).info("weike goal setting crc $data")
                    data?.let {
                        // 延迟调用需要取消
                        weiKeJob?.cancel()
                        weiKeJob = scope.launch {
                            delay(200)
                            // The sync runs on the main thread. If data is not the expected pair,
                            // the failure is caught and logged.
                            withContext(Dispatchers.Main) {
                                try {
                                    Logger3.forTag(TAG).info("weike goal setting crc real $data")
                                    Y007DeviceSettingConfigHelper.syncConfigWithDevice(it as Pair<Number, Number>)
                                } catch (e: Throwable) {
                                    Logger3.forTag(TAG).info("weike setting error $e")
                                }
                            }
                        }
                    }
                }

                19 -> {// 用户信息，接收温度单位并保存
                    if (data != null) {
                        (data as? TemperatureSetting)?.let {
                            // Stores the unit under "temperature_Unit". Data of any other type is
                            // ignored but still logged below.
                            AppNotifySetter.set("temperature_Unit", it.unit)
                        }
                    }
                    Logger3.forTag(TAG).info("weike goal user $data")
                }

                23 -> {// 接收文件
                    // Only code 2 of the receive-file event is handled; other codes do nothing.
                    if (code == 2) {
                        scope.launch {
                            val fileData = data as String
                            Logger3.forTag(TAG).info("TYPE_RECEIVE_FILE $fileData path ")
                            // The name is the last path segment; for example, "/x/bp_raw_1.bin"
                            // gives "bp_raw_1.bin".
                            val fileName = fileData.split(File.separator).lastOrNull() ?: "error${System.currentTimeMillis() / 1000}"

                            // Prefixes are compared ignoring case, in this order. For example,
                            // "Sleep_02.dat" becomes sleep_raw, and a name matching no prefix
                            // becomes unkonw.
                            val fileType = when {
                                fileName.startsWith("bp_raw", ignoreCase = true) -> FileType.bp_raw
                                fileName.startsWith("calibration", ignoreCase = true) -> FileType.bp_calibration
                                fileName.startsWith("sleep", ignoreCase = true) -> FileType.sleep_raw
                                else -> FileType.unkonw
                            }

                            // Without a current device, the received file is not processed.
                            val sn = currentDevice?.sn ?: return@launch

                            val file: Y007ReceiveFile? = when (fileType) {
                                FileType.bp_raw -> BpRawReceiveFile(fileData, sn)
                                FileType.bp_calibration -> BpCalibrationReceiveFile(fileData, sn)
                                FileType.sleep_raw -> SleepRawReceiveFile(fileData, sn)
                                // Unknown files produce no handler, so process is not called.
                                FileType.unkonw -> null
                            }
                            file?.process()
                        }
                    }
                }
            }
        }
    }


    private suspend fun updateY007Data(action: suspend (String) -> Unit) {
        withContext(Dispatchers.IO) {
            val devicesDao = AppDatabase.devicesDao()
            val dbyhe007 = devicesDao.getDevice(WeikeHelper.currentMac)
            val sn = dbyhe007?.sn ?: ""
            action.invoke(sn)
        }
    }

    private suspend fun initY007Block(high: Int?, low: Int?, timeStamp: Long, plus: Int?) {
        updateY007Data {sn->
            val bloodPressure = BloodPressure()
            bloodPressure.highPressure = high!!
            bloodPressure.lowPressure = low!!
            bloodPressure.dayTimestamp = timeStamp
            bloodPressure.pulse = plus!!
            bloodPressure.type = 0
            bloodPressure.watchId = sn
            bloodPressure.code ="Y007"
            bloodPressure.rt =0
            val bloodPressureList = mutableListOf(bloodPressure)

            if (bloodPressureList.isNotEmpty()) {
                DaoManager.daoSession.bloodPressureDao.insertOrReplaceInTx(bloodPressureList)
            }
            EventBus.getDefault().post(StatusEvent<Any>(0))
        }
    }

    // 所有的设备连接初始化
    fun resetAllBleState() {
        // Runs on the IO scope, so the caller returns before the devices are reset.
        scope.launch {
            val db = AppDatabase.devicesDao()
            val devices = db.getDevices()
            for (device in devices) {
                // Every stored device is marked DISCONNECTED, whatever its type.
                setConnectionState(device.sn, YheConnectionState.DISCONNECTED)
                // DeviceCommandSender.disconnect is called once for each stored y007 row. A
                // failure is logged, so the remaining devices are still reset.
                if (device.yheDeviceType == YheDeviceType.y007) {
                    Logger3.forTag(TAG).info("ble reset AllBleState")
                    try {
                        DeviceCommandSender.disconnect()
                    } catch (e: Throwable) {
                        Logger3.forTag(YheDeviceStateHelper.getLogTag()).info("ble reset error $e")
                    }
                }
            }
    }
    }


    private suspend fun resetWeikeDevices() {
        val devicesDao = AppDatabase.devicesDao()
        val devices = devicesDao.getDevices()
        for (it in devices) {
            setConnectionState(it.sn, YheConnectionState.DISCONNECTED)
            if (it.yheDeviceType == YheDeviceType.y007) {
                Logger3.forTag(TAG).info("ble adapter off weike not null")
                try {
                    DeviceCommandSender.disconnect()
                } catch (ee: Throwable) {
                    Logger3.forTag(TAG).info("ble adapter off weike error $ee")
                }
            }
        }
    }

    override fun onSnUpdate(sn: String) {
    }

    override fun onDeviceInfoUpdate(fileAddress: String, sn: String) {
    }
}
