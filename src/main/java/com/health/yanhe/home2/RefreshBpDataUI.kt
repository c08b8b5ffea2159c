/*
 * Suspends while HomeHealthDataHelper.refreshBp7 runs, passing its callback value to
 * showBloodPressure.
 */
package com.health.yanhe.home2

suspend fun HomeHealthDataViewModel.refreshBpDataUI() {
	HomeHealthDataHelper.refreshBp7 {
		showBloodPressure(it)
	}
}
