/*
 * Hands the history that HomeHealthDataHelper.refreshHeat delivers to the view model's
 * showHeatHistory.
 */
package com.health.yanhe.home2

suspend fun HomeHealthDataViewModel.refreshHeatDataUI() = HomeHealthDataHelper.refreshHeat { history ->
    showHeatHistory(history)
}
