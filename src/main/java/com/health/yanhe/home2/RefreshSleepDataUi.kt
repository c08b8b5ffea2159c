/*
 * Relays refreshSleep's list, copied as a mutable list, with its start and end times to showSleep.
 */
package com.health.yanhe.home2


suspend fun HomeHealthDataViewModel.refreshSleepDataUI() = HomeHealthDataHelper.refreshSleep { list, startTime, endTime ->
    val sleepList = list.toMutableList()
    showSleep(sleepList ,startTime ,endTime)
}
