/*
 * Passes the last reading and record list from refreshPressure into updatePressureData.
 */
package com.health.yanhe.home2

suspend fun HomeHealthDataViewModel.refreshPressureDataUI() = HomeHealthDataHelper.refreshPressure {last, vPressureBeans ->
    updatePressureData(last,vPressureBeans)
}
