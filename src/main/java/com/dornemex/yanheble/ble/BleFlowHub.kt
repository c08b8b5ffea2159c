package com.dornemex.yanheble.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import scan.BleScanDevice
import java.util.concurrent.TimeUnit

/**
 * The search screen's scan for nearby watches: each named device seen goes to onFound (on the main
 * thread) until the time is up or stopScan is called; onEnd runs once either way.
 */
class BleFlowHub private constructor() {
    private var scan: Disposable? = null
    private var onEnd: (() -> Unit)? = null

    fun scanAll(context: Context, seconds: Long, onFound: (BleScanDevice) -> Unit, onEnd: () -> Unit) {
        stopScan()
        scanning.value = true
        this.onEnd = onEnd
        scan = RxBleClient.create(context).scanBleDevices(ScanSettings.Builder().build())
            .filter { !it.bleDevice.name.isNullOrEmpty() }
            .take(seconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onFound(BleScanDevice(it.bleDevice, it.rssi, it.scanRecord)) }, { end() }, { end() })
    }

    fun stopScan() {
        scan?.dispose()
        scan = null
        end()
    }

    private fun end() {
        val callback = onEnd
        onEnd = null
        scanning.value = false
        callback?.invoke()
    }

    companion object {
        @JvmField
        val instance = BleFlowHub()

        /** Whether a search for watches is running. */
        @JvmField
        val scanning = kotlinx.coroutines.flow.MutableStateFlow(false)
    }
}
