/*
 * Collects connection events for the device keyed by sn. If ConnectionManager.helpers has no
 * helper for sn yet, one with the default config is created and stored there first.
 */
package com.health.yanhe.fragments

import com.dornemex.yanheble.ble.BleConnectOPHelper
import kotlinx.coroutines.flow.collectLatest
import lib.ble.sdk.connect.ConnectionManager
import lib.ble.sdk.connect.config.DefaultConnectConfig

internal suspend fun Y006HealthFrag.observeConnectEvent(sn: String) {
    val helpers = ConnectionManager.helpers
    val helper = helpers[sn] ?: BleConnectOPHelper(DefaultConnectConfig)
    helpers[sn] = helper
    helper.connectEvents.collectLatest {
        collectConnectEvent(it)
    }
}
