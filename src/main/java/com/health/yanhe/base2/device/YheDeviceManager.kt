package com.health.yanhe.base2.device

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.yanhe.device.YheDeviceStateHelper
import androidx.lifecycle.lifecycleScope
import app.net.DaoManager
import app.sync.HeartRateSyncTask
import com.health.yanhe.fragments.DataBean.HartRatesBean
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dial.callbacks.MineWatchFaceState
import app.net.ApiClient
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.health.yanhe.mine.store2.MineWatchFaceModel
import com.health.yanhe.room.database.WatchDailInfo
import app.zalranix.DeviceInfoProvider
import model.AvatarEvent
import com.polidea.rxandroidble2.scan.ScanRecord
import scan.parseSn
import battery.BatteryState
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import io.reactivex.disposables.Disposable
import com.health.yanhe.App
import com.dornemex.yanheble.ble.BleFlowHub
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanSettings
import java.util.concurrent.TimeUnit
import scan.BleScanDevice

/**
 * Updates every stored device to the same state, one call per serial number; no stored devices
 * means no updates.
 */
suspend fun updateY007ConnectStateDis(state: Int) {
    YheDeviceManager.loadDevices().forEach {
        YheDeviceManager.updateY007ConnectState(
            it.sn,
            state
        )
    }
}

/**
 * The bound devices as the app works with them: the current device, each device's info as
 * LiveData, and each one's session connection state (kept in memory; a watch is not connected
 * after a restart). The list itself lives in the Room table (AppDatabase.devicesDao()).
 */
object YheDeviceManager {
    const val logTag = "yhe_YheDeviceManager"

    /** Main-thread scope: connection state and LiveData are set from it. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The device the app works with now: the last one connected, else the newest bound. */
    @JvmField
    val currentDevice = MutableLiveData<YheDeviceInfo?>()

    @JvmField
    val connectionStates = ConcurrentHashMap<String, YheConnectionState>()
    private val infoLiveData = ConcurrentHashMap<String, MutableLiveData<YheDeviceInfo>>()

    val deviceCache = DeviceHolder()

    /** The same holder as deviceCache. */
    val deviceHolder: DeviceHolder get() = deviceCache

    class DeviceHolder {
        fun current(): YheDeviceInfo? = currentDevice.value

        /** The current device, else the signed-in user's newest bound device (null with none). */
        suspend fun get(): YheDeviceInfo? = current() ?: loadDevices().firstOrNull()

        /** Makes device the current one and publishes its info. */
        fun update(device: YheDeviceInfo) {
            currentDevice.postValue(device)
            deviceInfoLiveData(device.sn).postValue(device)
        }
    }

    /** The model family a serial number names. */
    fun getDeviceType(sn: String?): YheDeviceType = YheDeviceType.of(null, sn)

    /** The model family of a scanned device: its advertised name (the watch's serial), else the serial in its maker data. */
    fun getDeviceType(name: String?, scanRecord: ScanRecord?): YheDeviceType =
        YheDeviceType.of(null, name).takeIf { it != YheDeviceType.unkonw } ?: YheDeviceType.of(null, scanRecord?.parseSn())

    /** The serial a device advertises as its name. */
    fun getSnFromName(name: String?): String = name.orEmpty().trim()

    /** DISCONNECTED until a state is set for sn. */
    fun connectionState(sn: String?): YheConnectionState =
        connectionStates[sn.orEmpty()] ?: YheConnectionState.DISCONNECTED

    fun setConnectionState(sn: String?, state: YheConnectionState) {
        connectionStates[sn.orEmpty()] = state
    }

    /** State codes as the watch reports them: 2 connecting, 3 bound, anything else disconnected. */
    suspend fun updateY007ConnectState(sn: String?, state: Int) {
        setConnectionState(
            sn, when (state) {
                2 -> YheConnectionState.CONNECTING
                3 -> YheConnectionState.BINDED
                else -> YheConnectionState.DISCONNECTED
            }
        )
        AppDatabase.devicesDao().findDeviceBySn(sn, DeviceInfoProvider.userId())?.let {
            deviceInfoLiveData(sn).postValue(it)
        }
    }

    private val firmwareVersions = ConcurrentHashMap<String, String>()

    /** The sn of the known device whose sn or MAC is key (the key itself when none is known). */
    fun findDevice(key: String): String =
        (infoLiveData.values.mapNotNull { it.value } + listOfNotNull(currentDevice.value))
            .firstOrNull { it.sn == key || it.mac.equals(key, true) }?.sn ?: key

    /** The watch-info handler's name for the battery LiveData (getBatteryLive). */
    fun getAvatarLiveData(sn: String?): MutableLiveData<AvatarEvent> = getBatteryLive(sn)

    /** The firmware version the watch with sn last reported this session; "" before it has. */
    fun getFirmwareVersion(sn: String?): String = firmwareVersions[sn.orEmpty()].orEmpty()

    fun saveVersion(sn: String?, version: String) {
        firmwareVersions[sn.orEmpty()] = version
    }

    /** The latest connect attempt's outcome: the watch's sn and the code it ended with (3 bound). */
    val connectResult = MutableLiveData<Pair<String?, Int>>()

    fun notifyConnectResult(sn: String?, code: Int) {
        connectResult.postValue(sn to code)
    }

    private val batteryLevels = ConcurrentHashMap<String, MutableLiveData<BatteryState>>()

    /** The watch's battery level as last read, one LiveData per sn. */
    fun getBatteryLive(sn: String?): MutableLiveData<BatteryState> =
        batteryLevels.getOrPut(sn.orEmpty()) { MutableLiveData() }

    /** One LiveData per sn, made on first use; it holds the device's latest stored info. */
    fun deviceInfoLiveData(sn: String?): MutableLiveData<YheDeviceInfo> =
        infoLiveData.getOrPut(sn.orEmpty()) { MutableLiveData() }

    fun getDeviceInfoLiveData(sn: String?) = deviceInfoLiveData(sn)

    /** The watch's connection state as it changes (its current state when nothing has changed yet). */
    fun getConnectStateLiveData(sn: String?): LiveData<YheConnectionState> =
        YheDeviceStateHelper.getStateLiveData(sn) ?: MutableLiveData(connectionState(sn))

    /** Connects the Y001 watch [device] again, unless it is bound and linked already. */
    fun connectDevice(activity: FragmentActivity, device: YheDeviceInfo) {
        if (connectionState(device.sn) == YheConnectionState.BINDED) return
        com.health.yanhe.base2.bleconnect.task.Y001ConnectTask.connect(device)
    }

    private val dialLists = ConcurrentHashMap<String, MutableLiveData<List<WatchDailInfo>>>()

    /** One LiveData per sn: the dials the app knows the watch holds, as loadDialList last read them. */
    fun dialListLiveData(sn: String?): MutableLiveData<List<WatchDailInfo>> =
        dialLists.getOrPut(sn.orEmpty()) { MutableLiveData() }

    /**
     * Loads the dial pages of [activity] (its MineWatchFaceModel): the store's dials for the watch's model from
     * the server, and the watch's own dials (the current one the database holds); the pages show once it is done.
     */
    @OptIn(com.airbnb.mvrx.InternalMavericksApi::class)
    fun loadDialList(activity: FragmentActivity, device: YheDeviceInfo) {
        activity.lifecycleScope.launch {
            val store = withContext(Dispatchers.IO) {
                runCatching {
                    ApiClient.getApi().getDialList(device.sn).blockingFirst().getListData(WatchDailInfo::class.java)
                }.getOrDefault(emptyList<WatchDailInfo>())
            }
            val current = (AppDatabase.devicesDao().findBySn(device.sn) ?: device).dial
            val local = listOfNotNull(current)
            dialListLiveData(device.sn).value = local
            // a connected Y006 or Y007 answers the dials it holds (0x71); each is shown under its store name, at its position
            if ((device.yheDeviceType == YheDeviceType.y006 || device.yheDeviceType == YheDeviceType.y007) && device.connected) {
                readDialIds(device) { ids ->
                    dialListLiveData(device.sn).value = (ids ?: return@readDialIds).mapIndexed { pos, id ->
                        val shipped = store.firstOrNull { it.dialId == id }
                        WatchDailInfo(dialId = id as Long, dialPos = pos.toLong(), local = true, name = shipped?.name, imgUrl = shipped?.imgUrl,
                            current = current?.dialId == id)
                    }
                }
            }
            val model = MavericksViewModelProvider.get(
                MineWatchFaceModel::class.java, MineWatchFaceState::class.java,
                ActivityViewModelContext(activity, null), MineWatchFaceModel::class.java.name
            )
            model.updateWatchFaceStoreList(store)
            model.updateInited(true)
        }
    }

    /** Reads the dials a Y006 or Y007 [device] holds (0x71), their ids by position, and hands them (null: no answer) to onIds on the main thread. */
    fun readDialIds(device: YheDeviceInfo, onIds: (List<*>?) -> Unit) {
        com.dornemex.yanheble.ble.y006ble.task.Y006GetDialFaceTask(device.toWatchInfo()).setCallback(object : core.TaskBase.Callback() {
            override fun onResult(task: core.TaskBase, result: Any?) = onIds((result as? Result<*>)?.getOrNull() as? List<*>)
        }, true).start()
    }

    /** Runs block with the current device, or onNoBoundDevice when there is none. */
    fun runOnDevice(onNoBoundDevice: (() -> Unit)?, block: (YheDeviceInfo) -> Unit) {
        val device = currentDevice.value
        if (device == null) onNoBoundDevice?.invoke() else block(device)
    }

    /**
     * Reads the continuous heart rates the watch recorded since the newest one stored for it (all it
     * holds on a first sync), while the activity lives.
     */
    fun startNewLxHeartSync(activity: FragmentActivity, watchInfo: YheDeviceInfo) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val latest = DaoManager.queryLatest(
                HartRatesBean::class.java, HartRatesBeanDao.Properties.DayTimestamp,
                HartRatesBeanDao.Properties.UserId, HartRatesBeanDao.Properties.WatchId, watchInfo.sn
            )
            HeartRateSyncTask(latest.firstOrNull()?.dayTimestamp?.toInt() ?: 0, watchInfo).execute()
        }
    }

    /** Forgets every device's session (the signed-out user's devices): none connected, none current. */
    fun unbindAll() {
        connectionStates.clear()
        currentDevice.postValue(null)
    }

    /** Newest bound first. */
    suspend fun loadDevices(): List<YheDeviceInfo> =
        AppDatabase.devicesDao().loadDevicesByUser(DeviceInfoProvider.userId())

    /** The running scan; each scan's end disposes it. */
    var disposable: Disposable? = null

    fun logTag(): String = logTag

    /** A watch advertises its sn as its name; blanks around it are dropped. */
    fun getSnByName(name: String): String = name.trim()
    fun toDisplayName(name: String): String = getSnByName(name)

    /** Whether the watch keeps an earlier bond, so pairing needn't bind it: none is known before it connects (the search pages pass false). */
    fun queryBindState(sn: String): Boolean = false

    /** Before the pairing screen opens for a confirmed watch: the search stops, as on the search pages. */
    fun confirmBind() = stopScan()

    /** Hears the manager's events of the types it registered for. */
    interface DeviceEventListener {
        fun onDeviceEvent(type: DeviceEventType, data: Any?)
    }

    private val eventListeners = ConcurrentHashMap<DeviceEventListener, Set<DeviceEventType>>()

    /** The user's bound devices, read once; the manager is ready when they are known. */
    private val ready = ioScope.async(start = CoroutineStart.LAZY) { loadDevices() }

    suspend fun awaitReady() {
        ready.await()
    }

    fun registerListener(listener: DeviceEventListener, vararg types: DeviceEventType) {
        eventListeners[listener] = types.toSet()
    }

    fun unregisterListener(listener: DeviceEventListener) {
        eventListeners.remove(listener)
    }

    /** Before a pairing screen connects a watch: the search screen's scan stops (stopScan) so the link is free. */
    fun prepareForConnect(stopScan: Boolean) {
        if (stopScan) BleFlowHub.instance.stopScan()
    }

    /** Stops the running search; [onStopped] runs once it has stopped. */
    fun stopScan(onStopped: () -> Unit = {}) {
        BleFlowHub.instance.stopScan()
        onStopped()
    }

    /** Hands an event to the listeners registered for its type, on the main thread. */
    fun postEvent(type: DeviceEventType, data: Any?) {
        scope.launch {
            eventListeners.filterValues { type in it }.keys.forEach { it.onDeviceEvent(type, data) }
        }
    }

    /**
     * The first device the filter matches within stopAfter seconds: a throttled scan fails with
     * YheScanThrottle, another error with YheScanFail, a scan that ends without a match with
     * YheScanCancel; with retryEnabled a failed scan (not a throttled one) runs once more.
     */
    suspend fun scan(filter: ScanFilter, stopAfter: Long, retryEnabled: Boolean): Result<BleScanDevice> {
        val result = scanOnce(filter, stopAfter)
        return if (result.isFailure && retryEnabled && result.exceptionOrNull() !is YheScanThrottle) {
            scanOnce(filter, stopAfter)
        } else result
    }

    private suspend fun scanOnce(filter: ScanFilter, stopAfter: Long): Result<BleScanDevice> =
        suspendCancellableCoroutine { continuation ->
            disposable = RxBleClient.create(App.context).scanBleDevices(ScanSettings.Builder().build(), filter)
                .map { BleScanDevice(it.bleDevice, it.rssi, it.scanRecord) }
                .take(stopAfter, TimeUnit.SECONDS)
                .doOnComplete(ScanCancelTask(continuation))
                .subscribe(ScanSuccessConsumer(continuation), ScanErrorConsumer<Throwable>(continuation))
            continuation.invokeOnCancellation { disposable?.dispose() }
        }

    /** Scans (30 s at most) for the first device that [filter] accepts, as the pairing screen looks a watch up by sn or MAC. */
    suspend fun searchDevice(filter: io.reactivex.functions.Predicate<BleScanDevice>): Result<BleScanDevice> =
        suspendCancellableCoroutine { continuation ->
            disposable = RxBleClient.create(App.context).scanBleDevices(ScanSettings.Builder().build())
                .map { BleScanDevice(it.bleDevice, it.rssi, it.scanRecord) }
                .filter(filter)
                .take(30, TimeUnit.SECONDS)
                .doOnComplete(ScanCancelTask(continuation))
                .subscribe(ScanSuccessConsumer(continuation), ScanErrorConsumer<Throwable>(continuation))
            continuation.invokeOnCancellation { disposable?.dispose() }
        }

    /** Reloads the user's devices from the table and publishes each one's info. */
    suspend fun refreshDevices(): List<YheDeviceInfo> {
        val devices = loadDevices()
        devices.forEach { deviceInfoLiveData(it.sn).postValue(it) }
        return devices
    }
}
