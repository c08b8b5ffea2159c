package com.health.yanhe.home2

import kotlinx.coroutines.CoroutineScope

internal class CheckPermissionRefreshCallback(
    private val fragment: HomeHealthFragment2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the no-device check (permissions, Bluetooth, location); throws if deviceConnect is null here.
        fragment.deviceConnect!!.preCommonConnectCheckNoDevice(
            PermissionCheckLambda(fragment)
        ).also { if (it) fragment.refreshData() }
    }
}
