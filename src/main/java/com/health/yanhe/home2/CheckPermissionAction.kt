package com.health.yanhe.home2

import jm.a0_2
import jm.t1

/**
 * Runs CheckPermissionCallback through t1 instead of calling the check directly.
 */
internal class CheckPermissionAction(
    private val fragment: HomeHealthFragment2
) : suspend (a0_2) -> Unit {
    override suspend fun invoke(scope: a0_2) {
        t1(CheckPermissionCallback(fragment))
    }
}
