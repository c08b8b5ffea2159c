package com.health.yanhe.home2

import androidx.appcompat.app.w_2
import app.util3.CommonUtils
import com.health.yanhe.base2.device.YheDeviceManager
import com.dornemex.yanheble.ble.compat.BleCompat
import g6.Logger3
import home.health.HomeState
import ri.RefreshRequest

class RefreshDataHandler constructor(
    private val fragment: HomeHealthFragment2,
    private val background: Boolean,
    private val userClick: Boolean
) : (HomeState) -> Unit {
    override fun invoke(homeState: HomeState) {
        Logger3.tag(fragment.logTag()).info("refreshDataUI loading ${homeState.status.loading}")
        // Nothing is submitted while a load is running, so repeated pulls do not stack requests.
        if (!homeState.status.loading) {
            // Without a device no request can be sent, so the permission check runs and the swipe
            // refresh is updated here instead.
            if (YheDeviceManager.deviceLiveData.value == null) {
                w_2.u(fragment).b(checkPermissionRefresh(fragment))
                fragment.binding.swipeRefresh.m(2000, true, null)
            } else {
                // The value is read again and null-checked because the live data can change
                // between the two reads.
                val wi = YheDeviceManager.deviceLiveData.value
                if (wi != null) {
                    if (background) {
                        // 后台时仅特定型号的设备刷新
                        if (CommonUtils.isY006Model(wi.sn) || CommonUtils.isSpecialModel(wi.sn)) {
                            BleCompat.submit(
                                RefreshRequest(
                                    wi, userClick,
                                    act = "refreshAction", background = background
                                )
                            )
                        }
                    } else {
                        // A foreground refresh is submitted for any model.
                        BleCompat.submit(
                            RefreshRequest(
                                wi, userClick,
                                act = "refreshAction", background = background
                            )
                        )
                    }
                }
            }
        }
    }
}
