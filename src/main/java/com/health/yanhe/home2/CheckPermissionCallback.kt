/*
 * Runs the fragment's common pre-connect check with PermissionCheckLambda and the flag true; the
 * scope argument is not used.
 */
package com.health.yanhe.home2

import kotlinx.coroutines.CoroutineScope

internal class CheckPermissionCallback(
    private val fragment: HomeHealthFragment2
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws when deviceConnect is null.
        fragment.deviceConnect!!.preCommonConnectCheck(
            PermissionCheckLambda(fragment),
            true
        )
    }
}
