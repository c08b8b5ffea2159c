package com.dornemex.yanheble.ble

import com.health.yanhe.base2.device.YheConnectionState
import com.health.yanhe.base2.device.YheDeviceManager
import connect.ConnectHelperStore
import scan.BleScanDevice

/** Connects and binds a Y006 band; tells its listener each connection state it reaches. */
class BleConnectOPHelper(val listener: ConnectionListener? = null) {
    /** The search pages' pairing check ([connect.ConnectHelper.preCheck]) for the band that advertises its sn as [device]'s name. */
    suspend fun checkScanResult(bondKept: Boolean, device: BleScanDevice): Pair<Int, Boolean> =
        ConnectHelperStore.getHelper(YheDeviceManager.getSnByName(device.device.name.orEmpty())).preCheck(bondKept, device)

    suspend fun preConnectCheck(bondKept: Boolean, device: BleScanDevice): Int = checkScanResult(bondKept, device).first

    /** Told the band's sn and the state it has reached. */
    fun interface ConnectionListener {
        fun onConnectionStateChanged(sn: String, state: YheConnectionState)
    }
}
