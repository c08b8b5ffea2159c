/*
 * Runs a coroutine loop in YheDeviceManager.deviceScope that periodically tries to reconnect
 * stored devices when none of them is connected. Each pass checks login, Bluetooth permissions and
 * adapter state, the device table, any row already marked connected, and an ongoing transfer, and
 * skips the pass if any check fails. Devices with autoConnect equal to 0 are sent by type to
 * startConnectBgY001, startConnectBgY006 or startConnectBgY007. Those methods queue a background
 * connect task with BleDeviceConnectManger only when no connection is active or in progress and no
 * search or pairing screen is in front. lastAttemptTime is the shared state that spaces the
 * passes.
 */
package com.health.yanhe.base2.device

import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.search.QRCodeScanActivity
import com.health.yanhe.search.Y001SytaTiaActivity
import com.health.yanhe.search.Y007SytaTiaActivity
import com.health.yanhe.search.YheDeviceSytaTiaActivity
import com.health.yanhe.search.YhePairActivity
import com.health.yanhe.base2.bleconnect.task.BleDeviceConnectManger
import com.health.yanhe.base2.bleconnect.task.Y001ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y006ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y007ConnectTask
import com.health.yanhe.user.UserHelper
import com.polidea.rxandroidble2.RxBleClient
import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity
import com.dornemex.yanheble.ble.ext.BleExt
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import g6.Logger3
import pi.AppContextHolder
import rh.DeviceCommandSender
import activitystack.CurrentActivityHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import java.util.concurrent.ConcurrentHashMap

object YheDeviceAutoConnectHelper {
    /**
     * Handle of the loop launched by startAutoConnect; it is only assigned in that method.
     */
    private var autoConnectJob: Job? = null
    
    /**
     * Wall-clock time in ms when the last pass ended; it starts at 0, so the first pass runs
     * without waiting.
     */
    private var lastAttemptTime = 0L
    
    // 用于跟踪每个设备的连接尝试状态
    private val connectionStates = ConcurrentHashMap<String, YheConnectionState>()

    /**
     * Runs connect only when a row with this sn still exists and the pending flag for it is
     * true-free; a missing flag counts as not pending, so the connect goes ahead.
     */
    private suspend fun startConnectcheckUnBind(sn: String, connect: suspend () -> Unit) {
        // 检查设备是否在解绑过程中
        val check = AppDatabase.devicesDao().findDeviceBySn(sn)
        if (check != null) {
            if (YheDeviceStateHelper.pendingFlags.get(sn) == true) {
                Logger3.tag("yhe_AutoConnect").log("$sn unbinding retrun")
                return
            }
            connect()
        }else {
            Logger3.tag("yhe_AutoConnect").log("$sn unbinded")
        }
    }
    
    /**
     * Any throwable escaping the loop disconnects all devices and resets BLE state, then the job
     * ends. This includes the CancellationException from ensureActive after cancellation. Nothing
     * here restarts the loop, so it must be started again by calling this method.
     */
    @Synchronized
    fun startAutoConnect() {
        autoConnectJob = YheDeviceManager.deviceScope.launch {
            try {
                autoConnectLoop()
            } catch (t: Throwable) {
                YheDeviceManager.disconnectAll()
                // 确保连接状态重置
                YheDeviceStateHelper.resetAllBleState()
                Logger3.tag("yhe_AutoConnect").log("isFailure $t")
            }
        }
    }

    private suspend fun autoConnectLoop() {
        supervisorScope {
            while (true) {
                // 检查协程是否仍然活跃
                Logger3.tag("yhe_AutoConnect").log("start")
                // Throws CancellationException once the job is cancelled, which leaves the loop
                // through the catch in startAutoConnect.
                coroutineContext.ensureActive()

                val active = isActive
                if (!active) {
                    Logger3.tag("yhe_AutoConnect").log("stopped")
                    break // 如果协程不再活跃，则退出循环
                }
                Logger3.tag("yhe_AutoConnect").log("isActive")

                // 计算延迟时间以确保最小间隔
                val currentTime = System.currentTimeMillis()
                val timeSinceLastAttempt = currentTime - lastAttemptTime
                // The wait is counted from the last stamp, for example 10000 ms since the last
                // pass gives delay(22000). At 25000 ms or more the pass starts at once, and the
                // very first pass (stamp 0) never waits.
                if (timeSinceLastAttempt < 25000L) {
                    Logger3.tag("yhe_AutoConnect").log("elapsesTime: ${timeSinceLastAttempt}")
                    delay(32000 - timeSinceLastAttempt)
                }
                Logger3.tag("yhe_AutoConnect").log("delay over")

                // Every skip path stamps lastAttemptTime before continue. Without the stamp the
                // elapsed time would stay at 25000 ms or more and the loop would repeat with no
                // delay.
                if (!UserHelper.isLogin()) {
                    Logger3.tag("yhe_AutoConnect").log("not login")
                    lastAttemptTime = System.currentTimeMillis()
                    continue
                }

                // 检查蓝牙状态作为保护措施
                val connectPermission = !BleExt.needRuntimeBlePermission() || AppContextHolder.app.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                // Each permission counts as granted when BleExt.needRuntimeBlePermission() is
                // false, so the runtime checks only apply where that helper requires them.
                val scanPermission = !BleExt.needRuntimeBlePermission() || AppContextHolder.app.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED

                val rxBleClient = AppContextHolder.rxBleClient

                Logger3.tag("chcekpermission").log("rxble scan permisson ${rxBleClient.f()}")
                Logger3.tag("chcekpermission").log("rxble connect  permisson${rxBleClient.f()}")
                Logger3.tag("chcekpermission").log("connect  permisson ${connectPermission}")
                Logger3.tag("chcekpermission").log("scan  permisson ${scanPermission}")

                val bleManager = BleExt.getBluetoothManager()
                // The pass goes on only if the adapter exists, both permissions hold, Bluetooth is
                // enabled, f() and e() both return true and the client state is READY.
                val bleAllow =  bleManager?.adapter != null && connectPermission && scanPermission && BleExt.isBluetoothEnabled() && rxBleClient.f() && rxBleClient.e() && (rxBleClient.state == RxBleClient.State.READY)

                if (!bleAllow) {
                    Logger3.tag("yhe_AutoConnect").log("not bleAllow")
                    lastAttemptTime = System.currentTimeMillis()
                    continue
                }

                // An empty device table skips the pass.
                val devices = coroutineScope { AppDatabase.devicesDao().findAllDevices() }
                if (devices.isEmpty()) {
                    lastAttemptTime = System.currentTimeMillis()
                    Logger3.tag("yhe_AutoConnect").log("has no device")
                    continue // 如果没有设备，跳过当前循环
                }
                // One row marked connected is enough to skip the whole pass, so a second device is
                // never started while another is linked.
                val deviceInfo = devices.firstOrNull {
                    it.connected
                }

                if (deviceInfo != null) {
                    lastAttemptTime = System.currentTimeMillis()
                    Logger3.tag("yhe_AutoConnect").log("device[${deviceInfo.sn}] has connected")
                    continue  // 如果已有连接设备，跳过当前循环
                }

                // No connection is attempted while DeviceCommandSender reports a transfer in
                // progress.
                if (DeviceCommandSender.isTransferring()) {
                    lastAttemptTime = System.currentTimeMillis()
                    Logger3.tag("yhe_AutoConnect").log("y007 device isTransferIng")
                    continue
                }

                // Only rows whose autoConnect value is 0 are tried.
                val autoConnectDevices = devices.filter {
                    it.autoConnect == 0
                }

                // Devices are handled one after another. Each device that passes the unbind check
                // is followed by a 5000 ms pause, even when startConnectBg* returned without
                // queuing. The guards in those methods decide whether later devices in the same
                // pass get a task.
                autoConnectDevices.forEach {
                    // 设备类型序号：0 为 Y001，1 为 Y006，2 为 Y007
                    when (it.yheDeviceType.ordinal) {
                        0 -> {
                            Logger3.tag("yhe_AutoConnect").log("auto startConnectY001 ${it.sn}")
                            startConnectcheckUnBind(it.sn) {
                                startConnectBgY001(it)
                                delay(5000)
                            }
                        }
                        1 -> {
                            Logger3.tag("yhe_AutoConnect").log("auto startConnectY006 ${it.sn}")
                            startConnectcheckUnBind(it.sn) {
                                startConnectBgY006(it)
                                delay(5000)
                            }
                        }
                        2 -> {
                            // API 26 is Android 8.0; on older phones the Y007 device is only
                            // logged and skipped.
                            if (Build.VERSION.SDK_INT >= 26) {
                                Logger3.tag("yhe_AutoConnect").log("auto startConnectY007 ${it.sn}")
                                startConnectcheckUnBind(it.sn) {
                                    startConnectBgY007(it)
                                    delay(5000)
                                }
                            } else {
                                Logger3.tag("yhe_AutoConnect").log("phone is < android 8")
                            }
                        }
                    }
                }

                // Stamped after a full pass, so the next pass waits about 32000 ms, since the
                // elapsed time is close to 0 here.
                lastAttemptTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * True if any tracked state is CONNECTING, CONNECTED or BINDED; an empty map gives false.
     */
    private fun hasActiveConnection(): Boolean {
        return connectionStates.values.any { state ->
            state == YheConnectionState.CONNECTING ||
                    state == YheConnectionState.CONNECTED ||
                    state == YheConnectionState.BINDED
        }
    }

    /**
     * True if the foreground activity is one of the search, pairing or QR scan screens. A null
     * current activity gives false, so background connecting is allowed.
     */
    private fun isOnSearchPage(): Boolean {
        val ac = CurrentActivityHolder.currentActivity
        if (ac == null) return false
        return ac is Y001SytaTiaActivity ||
                ac is Y006SytaTiaActivity ||
                ac is Y007SytaTiaActivity ||
                ac is YheDeviceSytaTiaActivity ||
                ac is YhePairActivity ||
                ac is QRCodeScanActivity
    }

    /**
     * Any failing guard returns without queuing. Otherwise one Y001ConnectTask is added as a
     * background connect that checks the binding, with the remaining constructor arguments fixed
     * to null, false and false.
     */
    fun startConnectBgY001(deviceInfo: YheDeviceInfo) {
        if (BleDeviceConnectManger.isConnecting()) {
            Logger3.tag("ConnectTask").log("startConnectBg conning return")
            return
        }
        if (hasActiveConnection()) {
            Logger3.tag("ConnectTask").log("startConnectBg connected return")
            return
        }
        if (isOnSearchPage()) {
            Logger3.tag("ConnectTask").log("inSearchPage return")
            return
        }
        BleDeviceConnectManger.addTask(
            Y001ConnectTask(
                deviceInfo = deviceInfo,
                isBackgroundConnect = true,
                isCheckBinded = true,
                null,
                false,
                false
            )
        )
    }

    /**
     * Same three guards as the Y001 path but in a different order; the outcome is the same because
     * all of them must pass before a task is queued.
     */
    fun startConnectBgY006(deviceInfo: YheDeviceInfo) {
        if (hasActiveConnection()) {
            Logger3.tag("ConnectTask").log("startConnectBg hasConneting return")
            return
        }
        if (BleDeviceConnectManger.isConnecting()) {
            Logger3.tag("ConnectTask").log("startConnectBg ing return")
            return
        }
        if (isOnSearchPage()) {
            Logger3.tag("ConnectTask").log("inSearchPage return")
            return
        }
        BleDeviceConnectManger.addTask(
            Y006ConnectTask(
                deviceInfo = deviceInfo,
                isBackgroundConnect = true,
                isCheckBinded = true,
                null,
                false
            )
        )
    }

    /**
     * This method repeats the API 26 check itself, so a direct caller on an older phone gets no
     * task even though the loop already filters those phones.
     */
    fun startConnectBgY007(deviceInfo: YheDeviceInfo) {
        Logger3.tag("yhe_ConnectTask").log("startConnectBg y007 ${deviceInfo.sn}")

        if (hasActiveConnection()) {
            Logger3.tag("yhe_ConnectTask").log("startConnectBg hasConneting return")
            return
        }

        if (BleDeviceConnectManger.isConnecting()) {
            Logger3.tag("yhe_ConnectTask").log("startConnectBg ing return")
            return
        }

        Logger3.tag("yhe_ConnectTask").log("startConnectBg y007 anyConnecting")

        if (Build.VERSION.SDK_INT < 26) {
            Logger3.tag("yhe_ConnectTask").log("startConnect y007 < o")
            return
        }

        if (isOnSearchPage()) {
            Logger3.tag("yhe_ConnectTask").log("inSearchPage return")
            return
        }

        // The task is added only after the activity, connection and API checks pass, which keeps
        // at most this one background task per call.
        BleDeviceConnectManger.addTask(
            Y007ConnectTask(
                deviceInfo = deviceInfo,
                isBackgroundConnect = true,
                isCheckBinded = true,
                null,
                false
            )
        )
    }
}
