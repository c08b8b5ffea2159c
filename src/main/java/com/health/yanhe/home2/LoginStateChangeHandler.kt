/*
 * Applies a login change to the home screen. Logging out clears the device list, cancels queued
 * device tasks, and marks the user logged out and disconnected. Logging in restarts device
 * observation, auto-connect and a data refresh.
 */
package com.health.yanhe.home2

import com.health.yanhe.user.UserHelper
import logging.Logger3

internal suspend fun HomeHealthFragment2.handleLoginState(loggedIn: Boolean) {
    Logger3.tag(UserHelper.logTag()).log("login state home heath login $loggedIn")
    if (loggedIn.not()) {
        dataViewModel.updateDeviceList(emptyList())
        deviceConnect?.yheTaskManager?.cancelAll()
        stateViewModel.updateLoginState(false)
        stateViewModel.updateDeviceConnected(false)
        refreshDataUi()
    } else {
        stateViewModel.updateLoginState(true)
        initDeviceListObserver()
        deviceConnect?.autoConnect(
            HomeHealthLoginCallback(this@handleLoginState), true
        )
        refreshData()
    }
}
