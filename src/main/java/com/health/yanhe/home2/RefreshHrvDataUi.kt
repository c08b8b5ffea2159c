/*
 * Forwards whatever HomeHealthDataHelper.refreshHrv supplies to the view model's showHrvTime.
 */
package com.health.yanhe.home2

suspend fun HomeHealthDataViewModel.refreshHrvDataUI() = HomeHealthDataHelper.refreshHrv {
    showHrvTime(it)
}
