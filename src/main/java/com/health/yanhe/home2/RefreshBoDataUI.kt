/*
 * Suspends while HomeHealthDataHelper refreshes blood-oxygen data, passing the callback's value to
 * showBloodOxygen.
 */
package com.health.yanhe.home2

suspend fun HomeHealthDataViewModel.refreshBoDataUI() {
	HomeHealthDataHelper.refreshBo {
		showBloodOxygen(it)
	}
}
