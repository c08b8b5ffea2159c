/*
 * Mavericks state combining a scanned device list and a BLE connection state, which default to
 * empty and DISCONNECTED, plus a test flag that defaults to true.
 */
package ble.state

import com.polidea.rxandroidble2.RxBleConnection
import scan.BleScanDevice
import com.airbnb.mvrx.MavericksState

data class DevicesState(
    val deviceList: List<BleScanDevice> = emptyList(),
    val bleState: RxBleConnection.RxBleConnectionState = RxBleConnection.RxBleConnectionState.DISCONNECTED,
    val test: Boolean = true
) : MavericksState
