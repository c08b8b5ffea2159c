/*
 * Wraps the device permission check for the home fragment in a block.
 */
package com.health.yanhe.home2

internal suspend fun checkPermissionBlock(fragment: HomeHealthFragment) {
    s.g_2.S {
        checkPermissionDevice(fragment)
    }
}
