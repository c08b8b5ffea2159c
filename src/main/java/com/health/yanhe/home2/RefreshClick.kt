package com.health.yanhe.home2

import com.health.yanhe.device.connect.YheDeviceConnect
import app.util.SportHelpers
import com.health.yanhe.doctornew.R
import com.scwang.smart.refresh.layout.constant.RefreshState

internal class RefreshClick(
    private val fragment: HomeHealthFragment2
) : () -> Unit {
    override fun invoke() {
        // A refresh already in progress always reaches autoRefresh(). Otherwise, a running device sync
        // blocks it and shows FA0617 instead.
        if (fragment.binding.refreshLayout.state != RefreshState.Refreshing) {
            if (YheDeviceConnect.syncing.get()) {
                SportHelpers.postEvent(R.string.FA0617, 1)
            } else {
                fragment.binding.refreshLayout.autoRefresh()
            }
        } else {
            fragment.binding.refreshLayout.autoRefresh()
        }
    }
}
