/*
 * Callback that forwards HeartRateBean records and the time argument, both unchanged, to the
 * fragment's dataViewModel.initHeartRateUI.
 */
package com.health.yanhe.home2

class RefreshDataUiItem3(
    private val fragment: HomeHealthFragment,
) : Function2<List<HeartRateBean>, Long, Unit> {
    override fun invoke(list: List<HeartRateBean>, time: Long) {
        fragment.dataViewModel.initHeartRateUI(list, time)
    }
}
