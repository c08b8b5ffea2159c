/*
 * Callback that forwards a Sport history list unchanged to the fragment's
 * dataViewModel.updateHistory.
 */
package com.health.yanhe.home2

class RefreshDataUiItem6(
    private val fragment: HomeHealthFragment,
) : Function1<List<Sport>, Unit> {
    override fun invoke(history: List<Sport>) {
        fragment.dataViewModel.updateHistory(history)
    }
}
