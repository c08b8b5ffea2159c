/*
 * Logs each connection event, then maps it to a fragment callback. Connected calls
 * onDeviceConnected. Disconnected, Timeout, Failed and Cancelled all call onDeviceDisconnected.
 * Connecting and any other event do nothing.
 */
package com.health.yanhe.fragments

import lib.ble.sdk.connect.model.ConnectEvent
import lib.log.util.Logger

internal fun Y006HealthFrag.collectConnectEvent(event: ConnectEvent) {
    Logger.tag(Y006HealthFrag.TAG).log("home initConnectEventObserver $event")
    when (event) {
        ConnectEvent.Disconnected -> onDeviceDisconnected()
        ConnectEvent.Timeout -> onDeviceDisconnected()
        is ConnectEvent.Failed -> onDeviceDisconnected()
        ConnectEvent.Connecting -> {}
        ConnectEvent.Connected -> onDeviceConnected()
        ConnectEvent.Cancelled -> onDeviceDisconnected()
        else -> {}
    }
}
