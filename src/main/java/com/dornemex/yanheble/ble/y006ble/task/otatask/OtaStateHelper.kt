/*
 * Publishes OTA status values to whoever collects eventFlow, from a single app-wide object. Each
 * send helper wraps its arguments in OtaState.OtaStateFail with its own OtaCmdState (start,
 * timeout, respond-fail carrying cmd, finish, ready) and passes it to sendEvent, which emits from
 * a background scope so callers never suspend.
 */
package com.dornemex.yanheble.ble.y006ble.task.otatask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.ble.ota.OtaCmdState
import app.ble.ota.OtaState

object OtaStateHelper {
    /**
     * With no replay or buffer, an event sent while nothing collects is lost.
     */
    val _eventFlow = MutableSharedFlow<OtaState>()
    val eventFlow: SharedFlow<OtaState> = _eventFlow.asSharedFlow()

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun sendEvent(otaState: OtaState) {
        scope.launch {
            _eventFlow.emit(otaState)
        }
    }

    fun sendStarted(length: Short) {
        sendEvent(OtaState.OtaStateFail(length, OtaCmdState.OtaCmdStart))
    }

    fun sendPaused(length: Short) {
        sendEvent(OtaState.OtaStateFail(length, OtaCmdState.OtaCmdTimeout))
    }

    fun sendProgress(progress: Short, cmd: Short) {
        sendEvent(OtaState.OtaStateFail(progress, OtaCmdState.OtaCmdRespondFail(cmd)))
    }

    fun sendCompleted(length: Short) {
        sendEvent(OtaState.OtaStateFail(length, OtaCmdState.OtaCmdFinish))
    }

    fun sendFailed(length: Short) {
        sendEvent(OtaState.OtaStateFail(length, OtaCmdState.OtaCmdReady))
    }
}
