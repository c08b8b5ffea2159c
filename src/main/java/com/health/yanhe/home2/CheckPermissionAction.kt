package com.health.yanhe.home2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs CheckPermissionCallback in its own coroutine scope instead of calling the check directly.
 */
internal class CheckPermissionAction(
    private val fragment: HomeHealthFragment2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope(CheckPermissionCallback(fragment))
    }
}
