/*
 * Callback that forwards a BpBean list unchanged to the fragment's dataViewModel.initBpUI.
 */
package com.health.yanhe.home2

class RefreshDataUiItem1(
    private val fragment: HomeHealthFragment,
) : Function1<List<BpBean>, Unit> {
    override fun invoke(list: List<BpBean>) {
        fragment.dataViewModel.initBpUI(list)
    }

}
