/*
 * Callback that forwards an HrvBean list unchanged to the fragment's dataViewModel.initHrvTimeUI.
 */
package com.health.yanhe.home2

class RefreshDataUiItem4(
    private val fragment: HomeHealthFragment,
) : Function1<List<HrvBean>, Unit> {
    override fun invoke(list: List<HrvBean>) {
        fragment.dataViewModel.initHrvTimeUI(list)
    }
}
