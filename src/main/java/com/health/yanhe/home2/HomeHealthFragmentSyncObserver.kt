/*
 * Collects SyncAction values from BleCompat.syncFlow and routes each one to a sync routine on the
 * fragment, chosen by the ordinal of its device type. The work for ordinals 0 to 2 runs inside a
 * lambda passed to q6.a_2.X with the fragment's stateViewModel. Both functions are suspend
 * functions, so a coroutine must start them.
 */
package com.health.yanhe.home2

import com.dornemex.yanheble.ble.compat.BleCompat
import lj.SyncAction

class HomeHealthFragmentSyncObserver(
    private val fragment: HomeHealthFragment,
) {
    suspend fun collectSyncEvents() {
        x6.d_2.i(kotlinx.coroutines.flow.a_2.a(BleCompat.syncFlow)) {
            handleSyncAction(it)
        }
    }

    private suspend fun handleSyncAction(
        action: SyncAction,
    ) {
        // Logs every action before branching, so ordinals outside 0 to 3 still leave a log line
        // even though no branch handles them.
        j6.d_2.c(fragment.logTag()).a("start sync data $action")
        // branches follow the declaration order of the device type
        when (action.deviceInfo.yheDeviceType.ordinal) {
            // Ordinal 0 calls syncDataLoadHomeData without checking the connection state in the
            // event.
            0 -> {
                q6.a_2.X(fragment.stateViewModel) { event ->
                    syncDataLoadHomeData(fragment, action.deviceInfo, action.flag)
                }
            }
            // Ordinal 1 calls syncDataFromDB through s.g_2.m(fragment).b, but only when
            // connectState.isConnected is false.
            1 -> {
                q6.a_2.X(fragment.stateViewModel) { event ->
                    if (event.connectState.isConnected.not()) {
                        s.g_2.m(fragment).b {
                            syncDataFromDB(fragment, action.deviceInfo, action.flag)
                        }
                    }
                }
            }
            // Ordinal 2 calls syncDataY007 under the same not-connected condition as ordinal 1.
            2 -> {
                q6.a_2.X(fragment.stateViewModel) { event ->
                    if (event.connectState.isConnected.not()) {
                        s.g_2.m(fragment).b {
                            fragment.syncDataY007(action.deviceInfo, action.flag)
                        }
                    }
                }
            }
            // Ordinal 3 only logs and starts no sync.
            3 -> {
                j6.d_2.c(fragment.logTag()).a("start sync data not by connectBind")
            }
        }
    }
}
