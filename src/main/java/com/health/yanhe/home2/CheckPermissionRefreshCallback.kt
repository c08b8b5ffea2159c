package com.health.yanhe.home2

import jm.a0_2

internal class CheckPermissionRefreshCallback(
    private val fragment: HomeHealthFragment2
) : suspend (a0_2) -> Unit {
    override suspend fun invoke(scope: a0_2) {
        // Uses the no-device check; throws if deviceConnect is null here.
        fragment.deviceConnect!!.preCommonConnectCheckNoDevice(
            CheckPermissionRefreshDeviceCallback(fragment)
        )
    }
}
