/*
 * Refreshes the fragment's data and asks it to fetch the device state as well.
 */
package com.health.yanhe.home2

internal class CheckPermissionRefreshDeviceCallback(
    private val fragment: HomeHealthFragment2
) : () -> Unit {
    override fun invoke() {
        fragment.refreshData(doGetDeviceState = true)
    }
}
