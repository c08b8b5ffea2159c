/*
 * Callable action that runs a pre-connect check on the device manager's scope and starts a
 * connection task for the activity's device only when that check passes.
 */
package com.health.yanhe.mine.ota

import com.health.yanhe.base2.bleconnect.task.Y006ConnectTask
import com.health.yanhe.base2.device.YheDeviceManager
import kotlinx.coroutines.launch

class ConnectAndSyncAction(private val activity: Y006GartaroOTAActivity) : () -> Unit {

    override fun invoke() {
        YheDeviceManager.scope.launch {
            if (activity.deviceConnect?.preCommonConnectCheck(null, false) == true) {
                val deviceInfo = activity.deviceInfo!!
                Y006ConnectTask.connect(deviceInfo)
            }
        }
    }
}
