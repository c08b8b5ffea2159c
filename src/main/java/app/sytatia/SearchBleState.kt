package app.sytatia

import com.airbnb.mvrx.MavericksState
import scan.BleScanDevice

/** The device search screens' state: the devices the scan has found, in the order found. */
data class SearchBleState(val deviceList: List<BleScanDevice> = emptyList()) : MavericksState {
    /** The all-devices search's name for the list. */
    val devices: List<BleScanDevice> get() = deviceList
}
