/*
 * Clears HomeDataStore, hands a new HomeRefreshEvent to ho.c_2.b().f, then restarts the fragment's
 * data load.
 */
package com.health.yanhe.home2

import event.HomeRefreshEvent
import store.HomeDataStore

internal class RefreshHomeAction(
    private val fragment: HomeHealthFragment
) : () -> Unit {
    override fun invoke() {
        HomeDataStore.reset()
        ho.c_2.b().f(HomeRefreshEvent())
        fragment.startRefreshData(true)
    }
}
