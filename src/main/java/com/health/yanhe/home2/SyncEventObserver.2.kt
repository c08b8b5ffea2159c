package com.health.yanhe.home2

import com.dornemex.yanheble.ble.compat.BleCompat
import kotlinx.coroutines.flow.a_2
import app.utils.AppHelper

/**
 * Feeds each item of BleCompat.syncEvents, passed through a_2.a, to syncEventCollector.
 */
internal suspend fun HomeHealthFragment2.syncEventObserver() {
    AppHelper.collectFlow(a_2.a(BleCompat.syncEvents), syncEventCollector())
}
