/*
 * Pushes each connection state into BleCompat and reacts to it. CONNECTED clears everything
 * pending on handler, including a queued ReconnectTask. DISCONNECTING marks the device
 * disconnected and publishes status -1. DISCONNECTED does the same and then arranges a reconnect.
 */
package com.health.yanhe.fragments

import com.polidea.rxandroidble2.RxBleConnection
import com.dornemex.yanheble.ble.compat.BleCompat
import lib.ble.sdk.connect.live.BleLiveData
import lib.ble.sdk.connect.model.ConnectionState
import lib.ble.sdk.connect.task.ReconnectTask
import lib.log.util.Logger

internal fun Y006HealthFrag.collectConnectState(it: ConnectionState) {
    Logger.tag("Tag_connect").log("fragment home health $it")
    with(BleCompat) {
        updateConnectionState(it.state)
        when (it.state) {
            RxBleConnection.RxBleConnectionState.CONNECTED -> handler.removeCallbacksAndMessages(null)
            RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                onDeviceDisconnected()
                BleLiveData.statusValue.update(-1)
                // A recent attempt waits until 30 s have passed since it; otherwise reconnect now
                val d = System.currentTimeMillis() - lastConnectTime
                // d is milliseconds since lastConnectTime. With d = 10000, ReconnectTask is posted
                // after 20000 ms. With d = 27000, the 25000 test fails and reconnect runs at once.
                if (d < 25000) {
                    handler.postDelayed(
                        ReconnectTask,
                        30000 - d
                    )
                } else {
                    reconnect()
                }
            }
            RxBleConnection.RxBleConnectionState.DISCONNECTING -> {
                onDeviceDisconnected()
                BleLiveData.statusValue.update(-1)
            }
            else -> {}
        }
    }
}
