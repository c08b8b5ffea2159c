package app.sytatia

import com.airbnb.mvrx.MavericksState
import scan.BleScanDevice

/** The device search screens' state: the devices the scan has found, in the order found. */
data class SearchBleState(val deviceList: List<BleScanDevice> = emptyList()) : MavericksState
