/*
 * Mavericks state holding one RxAndroidBle connection state, which is DISCONNECTED unless another
 * is given.
 */
package ble.state

import com.polidea.rxandroidble2.RxBleConnection
import com.airbnb.mvrx.MavericksState

data class DevicesConnectState(val bleState: RxBleConnection.RxBleConnectionState = RxBleConnection.RxBleConnectionState.DISCONNECTED) : MavericksState
