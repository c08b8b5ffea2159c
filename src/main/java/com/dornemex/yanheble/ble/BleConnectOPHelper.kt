package com.dornemex.yanheble.ble

import com.health.yanhe.base2.device.YheConnectionState

/** Connects and binds a Y006 band; tells its listener each connection state it reaches. */
class BleConnectOPHelper {
    /** Told the band's sn and the state it has reached. */
    fun interface ConnectionListener {
        fun onConnectionStateChanged(sn: String, state: YheConnectionState)
    }
}
