/*
 * Callback that hands a Sport list unchanged to the fragment's dataViewModel.initTodaySportUI.
 */
package com.health.yanhe.home2

class RefreshDataUiItem10(
    private val fragment: HomeHealthFragment,
) : Function1<List<Sport>, Unit> {
    override fun invoke(list: List<Sport>) {
        fragment.dataViewModel.initTodaySportUI(list)
    }
}
