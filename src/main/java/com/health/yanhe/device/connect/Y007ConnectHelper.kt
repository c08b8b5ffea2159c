/*
 * Connects a Y007 watch identified by a MAC address and name, which can be read from the query of
 * a QR-code URL. The connect call registers a device-state event listener with
 * DeviceCommandSender, starts the BLE connection and suspends until an event code settles the
 * outcome. On a successful bind it saves the device to the database, updates the device cache,
 * syncs the watch time and notifies YheDeviceManager before returning. Each settling branch, and
 * cancellation, removes the listener so it stops receiving later events.
 * YheDeviceStateHelper.currentDevice is set before anything else, so other code can see the device
 * being connected.
 */
package com.health.yanhe.device.connect

import android.app.Activity
import android.net.Uri
import app.connection.BleRuntime
import app.zalranix.DeviceInfoProvider
import command.DeviceCommandSender
import dial.config.EventCallback
import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.YheDeviceStateHelper
import com.health.yanhe.room.database.AppDatabase
import com.health.yanhe.room.database.YheDeviceInfo
import com.health.yanhe.user.UserHelper
import com.dornemex.yanheble.ble.ext.BleExt
import com.tormeria.sdk.ble.ext.EventType
import app.device.connect.CostRecord
import app.device.connect.YheConnectResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger3
import kotlin.coroutines.resume

object Y007ConnectHelper : CostRecord(0) {
    val tag: String by lazy { "Y007ConnectHelper" }

    init {
        // Resolves a placeholder remote device; requires a Bluetooth adapter
        val manager = BleExt.getBluetoothManager()
        val adapter = manager?.adapter
        adapter!!.getRemoteDevice("AA:AA:AA:AA:AA:AA")
    }

    /** The watch's MAC and name from its QR code's URL (query parameters mac and name); empty when it has none. */
    fun extractMacAndNameFromUrl(url: String): Pair<String, String> {
        // A query of "?mac=M&name=N" gives ("M", "N"), and "?mac=M" alone gives ("M", ""). The
        // hierarchical check matters because Android's getQueryParameter throws on opaque URIs
        // such as "mailto:" forms, so those return two empty strings instead.
        val uri = Uri.parse(url)
        if (!uri.isHierarchical) return "" to ""
        return uri.getQueryParameter("mac").orEmpty() to uri.getQueryParameter("name").orEmpty()
    }

    /** Connects, from [activity]'s search, the Y007 watch a QR code named. */
    suspend fun connect(activity: Activity, mac: String, name: String): YheConnectResult {
        Logger3.tag(tag).log("connect from ${activity.localClassName}: $mac $name")
        return y007connectDevice(YheDeviceInfo(name = name, mac = mac, deviceType = "y007", userId = DeviceInfoProvider.userId()))
    }

    suspend fun y007connectDevice(device: YheDeviceInfo): YheConnectResult {
        // This is set before the connection attempt and is not reset on failure, so it keeps
        // pointing at this device even after an error result.
        YheDeviceStateHelper.currentDevice = device
        try {
            // Resumes only from the code 3, -3 and fallback branches; code 2 leaves the caller
            // waiting.
            return suspendCancellableCoroutine {
                val deviceListener = object : EventCallback {
                    // Only TYPE_DEVICE_STATE events are acted on. Other event types fall through
                    // to the empty branch and leave the caller suspended.
                    override fun onEvent(type: EventType, code: Int, data: Any?) {
                        Logger3.tag(tag).log("[${device.sn}] connect type $type code $code data $data")
                        when (type) {
                            EventType.TYPE_DEVICE_STATE -> {
                                when (code) {
                                    2 -> {
                                        YheDeviceStateHelper.updateDeviceState(
                                            device,
                                            YheConnectionState.CONNECTING
                                        )
                                    }
                                    3 -> { // 绑定成功
                                        // The bind work runs on YheDeviceManager's scope rather
                                        // than the caller's, so saving and time sync continue even
                                        // if the caller is cancelled. Its steps run in order,
                                        // which means the caller gets success only after the
                                        // device is stored, cached, time-synced and notified.
                                        YheDeviceManager.scope.launch {
                                            YheDeviceStateHelper.setConnectionState(
                                                device.sn,
                                                YheConnectionState.BINDED
                                            )
                                            // coroutineScope does not return until the work
                                            // started inside it completes, so the cache update
                                            // below runs only after the save.
                                            coroutineScope {
                                                AppDatabase.devicesDao().saveDevice(device)
                                            }
                                            YheDeviceManager.deviceCache.update(device)
                                            DeviceCommandSender.syncTime()
                                            Logger3.tag(tag).log("syncTime ${System.currentTimeMillis()}")
                                            YheDeviceManager.notifyConnectResult(device.sn, code)
                                            val result = YheConnectResult(
                                                success = true,
                                                data = code,
                                            )
                                            if (it.isActive) {
                                                it.resume(result)
                                            }
                                        }
                                        // This line runs synchronously, before the launched bind
                                        // work finishes, so any later state events are ignored.
                                        DeviceCommandSender.removeEventListener(this)
                                    }
                                    -3 -> {
                                        // A non-Int payload becomes codeData 0. For example, data
                                        // "x" gives codeData 0, while data 12 gives 12.
                                        val err = data as? Int
                                        DeviceCommandSender.removeEventListener(this)
                                        if (it.isActive) {
                                            it.resume(YheConnectResult(success = false, data = code, codeData = err ?: 0))
                                        }
                                    }
                                    else -> {
                                        YheDeviceManager.scope.launch {
                                            // Code 100 first disconnects and waits 250 ms before
                                            // notifying and resuming. A failed disconnect is
                                            // logged and does not stop the failure result.
                                            if (code == 100) {
                                                try {
                                                    DeviceCommandSender.disconnect()
                                                } catch (e: Throwable) {
                                                    Logger3.tag(tag).log("disconnectDevice error $e")
                                                }
                                                delay(250)
                                            }
                                            YheDeviceManager.notifyConnectResult(device.sn, code)
                                            val result = YheConnectResult(
                                                success = false,
                                                data = code,
                                                codeData = if (data is Int && code == -1) {
                                                    data
                                                } else {
                                                    0
                                                }
                                            )
                                            // The isActive check stops a second resume or a resume
                                            // after cancellation; resuming an already-resumed
                                            // continuation would throw.
                                            if (it.isActive) {
                                                it.resume(result)
                                            }
                                        }
                                        DeviceCommandSender.removeEventListener(this)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // The listener is registered before connect is called, so events that fire during
                // the call are not missed.
                DeviceCommandSender.addEventListener(deviceListener, EventType.TYPE_DEVICE_STATE)
                BleRuntime.userId = UserHelper.userId
                try {
                    // A SecurityException unregisters the listener and ends the wait with a
                    // failed result.
                    DeviceCommandSender.connect(device.mac.orEmpty())
                } catch (e: SecurityException) {
                    Logger3.tag(tag).log("[${device.sn}] connectDevice error $e")
                    DeviceCommandSender.removeEventListener(deviceListener)
                    if (it.isActive) {
                        it.resume(YheConnectResult(success = false, data = -1))
                    }
                }
                // Cancelling the waiting caller unregisters the listener. Work already launched on
                // YheDeviceManager's scope is not stopped by this.
                it.invokeOnCancellation {
                    DeviceCommandSender.removeEventListener(deviceListener)
                }
            }
        } catch (e: Throwable) {
            // Any Throwable from the suspension lands here, including the CancellationException
            // thrown when the caller is cancelled. Each such case disconnects and returns data -1.
            Logger3.tag(tag)
                .log("start connect y007 [${device.sn}] error $e")
            try {
                DeviceCommandSender.disconnect()
            } catch (e: Throwable) {
                Logger3.tag(tag).log("disconnect y007 error $e")
            }
            // -1 is also the data value returned for a SecurityException, so callers cannot tell
            // these two failure paths apart by data alone.
            return YheConnectResult(success = false, data = -1)
        }
    }

}
