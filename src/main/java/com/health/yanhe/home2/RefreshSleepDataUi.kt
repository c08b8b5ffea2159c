package com.health.yanhe.home2

import kotlin.collections.CollectionsKt___CollectionsKt

suspend fun HomeHealthDataViewModel.refreshSleepDataUI() = HomeHealthDataHelper.refreshSleep { list, startTime, endTime ->
    val sleepList = CollectionsKt___CollectionsKt.N0(list)
    showSleep(sleepList ,startTime ,endTime)
}
