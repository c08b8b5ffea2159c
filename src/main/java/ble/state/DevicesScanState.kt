/*
 * Mavericks state holding a list of scanned BleScanDevice entries, empty by default.
 */
package ble.state

import scan.BleScanDevice
import com.airbnb.mvrx.MavericksState

data class DevicesScanState(val deviceList: List<BleScanDevice> = emptyList()) : MavericksState
