/*
 * Suspends during the breath refresh, passing the callback's last value and bean list to
 * updateBreathData.
 */
package com.health.yanhe.home2

suspend fun HomeHealthDataViewModel.refreshBreahtDataUI() {
	HomeHealthDataHelper.refreshBreath { last, vBreathBeans ->
		updateBreathData(last, vBreathBeans)
	}
}
