/*
 * Sends the value from HomeHealthDataHelper.refreshSport to the view model's showTodaySport.
 */
package com.health.yanhe.home2

suspend fun HomeHealthDataViewModel.refreshSportDataUI() = HomeHealthDataHelper.refreshSport {
    showTodaySport(it)
}
