/*
 * Collects connection states for the device keyed by sn, sharing the helper in
 * ConnectionManager.helpers with observeConnectEvent. distinctUntilChanged compares only the state
 * field, so consecutive repeats of one state never reach collectConnectState.
 */
package com.health.yanhe.fragments

import com.dornemex.yanheble.ble.BleConnectOPHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import lib.ble.sdk.connect.ConnectionManager
import lib.ble.sdk.connect.config.DefaultConnectConfig

internal suspend fun Y006HealthFrag.observeConnectState(sn: String) {
    val helpers = ConnectionManager.helpers
    val helper = helpers[sn] ?: BleConnectOPHelper(DefaultConnectConfig)
    helpers[sn] = helper
    helper.connectState.distinctUntilChanged { old, new -> old.state == new.state }
        .collectLatest {
            collectConnectState(it)
        }
}
