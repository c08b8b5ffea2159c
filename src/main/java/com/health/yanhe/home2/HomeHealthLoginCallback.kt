package com.health.yanhe.home2

import com.health.yanhe.base2.bleconnect.task.Y001ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y006ConnectTask
import com.health.yanhe.base2.bleconnect.task.Y007ConnectTask
import com.health.yanhe.base2.device.YheDeviceManager
import com.health.yanhe.device.connect.YheDeviceConnect

/** The answer of the watch connect a sign-in starts (autoConnect): a link that came up shows on the tab. */
internal class HomeHealthLoginCallback(private val fragment: HomeHealthFragment2) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) fragment.setDeviceConnected()
    }
}

/**
 * After a sign-in: the user's newest bound device becomes the current one and is connected by its
 * kind, after the common checks when [check]. [callback] gets whether the link came up (a Y007's
 * connect answers it; Y001 and Y006 report false at once, as HomeDeviceFragment.retryConnect).
 */
internal suspend fun YheDeviceConnect.autoConnect(callback: (Boolean) -> Unit, check: Boolean) {
    val info = YheDeviceManager.loadDevices().firstOrNull() ?: return
    YheDeviceManager.deviceHolder.update(info)
    if (check && !preCommonConnectCheck(null, false)) return callback(false)
    when (info.yheDeviceType.ordinal) {
        0 -> Y001ConnectTask.connect(info)
        1 -> Y006ConnectTask.connect(info)
        2 -> {
            Y007ConnectTask.start(activity, info, callback)
            return
        }
    }
    callback(false)
}
