package com.dornemex.yanheble.ble.compat

import androidx.lifecycle.MutableLiveData
import com.polidea.rxandroidble2.RxBleClient
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import sync.SyncAction

/**
 * The phone's Bluetooth state as the app sees it. MainActivity subscribes to the adapter and keeps
 * the subscription here; the consumer publishes READY / BLUETOOTH_NOT_ENABLED to adapterState,
 * which bleStateFlow mirrors for coroutine collectors.
 */
object BleCompat {
    @JvmField
    var adapterStateDisposable: Disposable? = null

    private val stateFlow = MutableStateFlow<RxBleClient.State?>(null)

    /** Null until the adapter has reported a state. */
    val bleStateFlow: StateFlow<RxBleClient.State?> = stateFlow

    @JvmField
    val adapterState: MutableLiveData<RxBleClient.State> = object : MutableLiveData<RxBleClient.State>() {
        override fun setValue(value: RxBleClient.State?) {
            super.setValue(value)
            stateFlow.value = value
        }
    }

    @JvmField
    val isBluetoothOn = AtomicBoolean(false)

    private val syncRequests = MutableSharedFlow<SyncAction>(extraBufferCapacity = 16)

    /** The sync requests submitted by the screens (pull to refresh ...), for the health tab to run. */
    val syncEvents: SharedFlow<SyncAction> = syncRequests

    fun submit(action: SyncAction) {
        syncRequests.tryEmit(action)
    }
}
