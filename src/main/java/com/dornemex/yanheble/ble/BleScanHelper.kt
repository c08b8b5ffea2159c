/*
 * Process-wide holder for BLE scan state. Two StateFlows expose the latest scan results and
 * whether a scan is running, and a SharedFlow carries one-off scan events. Events pass through a
 * rendezvous channel: they are sent from coroutines in the helper's own scope and relayed to the
 * shared flow by the init collector, so callers never suspend.
 */
package com.dornemex.yanheble.ble

import jm.j0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ble.state.DevicesScanState
import ble.state.ScanEvent

object BleScanHelper {

    private val _scanResultState = MutableStateFlow(DevicesScanState())

    private val _scanningState = MutableStateFlow(false)

    val scanResultState = _scanResultState.asStateFlow()

    val scanningState = _scanningState.asStateFlow()

    /**
     * With no replay, an event emitted while nobody collects is dropped.
     */
    private val _events = MutableSharedFlow<Any>()

    val events = _events.asSharedFlow()

    private val scope = CoroutineScope(
        u3.a_2.d() + j0_2.c
    )

    private val channel = Channel<ScanEvent>()

    init {
        // 通道的接收流，转发到事件流
        channel.receiveAsFlow()
            .onEach { _events.emit(it) }
            .launchIn(scope)
    }

    fun stopScan() {
        // The running flag changes at once, while the StopScan event reaches subscribers later.
        _scanningState.value = false
        sendEvent(ScanEvent.StopScan)
    }

    private fun sendEvent(event: ScanEvent) {
        scope.launch {
            channel.send(event)
        }
    }

}
