/*
 * Decides from a HomeState snapshot whether to start a device sync. Nothing happens while a load
 * is running. With no current device, it launches a permission check and closes the
 * pull-to-refresh indicator. Otherwise it submits a SyncAction to BleCompat, with the background
 * flag passed as dataOnly. In background mode only y006 and y007 devices are synced.
 */
package com.health.yanhe.home2

import androidx.lifecycle.lifecycleScope
import com.health.yanhe.base2.device.YheDeviceType
import com.health.yanhe.base2.device.YheDeviceManager
import com.dornemex.yanheble.ble.compat.BleCompat
import logging.Logger3
import home.health.HomeState
import sync.SyncAction

class RefreshDataHandler constructor(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean,
    private val userClick: Boolean
) : (HomeState) -> Unit {
    override fun invoke(homeState: HomeState) {
        Logger3.tag(fragment.logTag).info("refreshDataUI loading ${homeState.status.loading}")
        if (!homeState.status.loading) {
            if (YheDeviceManager.currentDevice.value == null) {
                fragment.lifecycleScope.launchWhenCreated(CheckPermissionRefreshAction(fragment))
                // Closes the refresh indicator after 2000 ms, because no sync is submitted on this
                // path.
                fragment.binding.refreshLayout.finishRefresh(2000, true, null)
            } else {
                // The device is read again rather than reusing the earlier check, so the null test
                // below guards against the value having changed in between.
                val wi = YheDeviceManager.currentDevice.value
                if (wi != null) {
                    if (background) {
                        // 后台时仅特定型号的设备刷新 (the Y006 and Y007 models)
                        if (wi.yheDeviceType == YheDeviceType.y006 || wi.yheDeviceType == YheDeviceType.y007) {
                            BleCompat.submit(
                                SyncAction(wi, userClick, act = "refreshAction", dataOnly = background)
                            )
                        }
                    } else {
                        BleCompat.submit(
                            SyncAction(wi, userClick, act = "refreshAction", dataOnly = background)
                        )
                    }
                }
            }
        }
    }
}
