package com.health.yanhe.home2

import jm.a0_2

internal class CheckPermissionCallback(
    private val fragment: HomeHealthFragment2
) : suspend (a0_2) -> Unit {
    override suspend fun invoke(scope: a0_2) {
        // Throws NullPointerException if deviceConnect is still null when this runs.
        fragment.deviceConnect!!.preCommonConnectCheck(
            CheckPermissionDeviceCallback(fragment),
            true
        )
    }
}
