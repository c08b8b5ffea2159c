package com.health.yanhe.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class CheckPermissionRefreshAction(
    private val fragment: HomeHealthFragment2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Same route as CheckPermissionAction, with the check that needs no bound watch.
        coroutineScope(CheckPermissionRefreshCallback(fragment))
    }
}
