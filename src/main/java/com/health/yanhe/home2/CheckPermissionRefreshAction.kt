package com.health.yanhe.home2

import jm.a0_2
import jm.t1

internal class CheckPermissionRefreshAction(
    private val fragment: HomeHealthFragment2
) : suspend (a0_2) -> Unit {
    override suspend fun invoke(scope: a0_2) {
        // Same route as CheckPermissionAction, but ends in a refresh that requests device state.
        t1(CheckPermissionRefreshCallback(fragment))
    }
}
