/*
 * Callback that forwards a BoBean list unchanged to the fragment's dataViewModel.initBoUI.
 */
package com.health.yanhe.home2

class RefreshDataUiItem2(
    private val fragment: HomeHealthFragment,
) : Function1<List<BoBean>, Unit> {
    override fun invoke(list: List<BoBean>) {
        fragment.dataViewModel.initBoUI(list)
    }
}
