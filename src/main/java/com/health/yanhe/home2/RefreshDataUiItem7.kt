/*
 * Callback that forwards a StepsHistoryEntity list unchanged to the fragment's
 * dataViewModel.initStep.
 */
package com.health.yanhe.home2

class RefreshDataUiItem7(
    private val fragment: HomeHealthFragment,
) : Function1<List<StepsHistoryEntity>, Unit> {
    override fun invoke(list: List<StepsHistoryEntity>) {
        fragment.dataViewModel.initStep(list)
    }
}
