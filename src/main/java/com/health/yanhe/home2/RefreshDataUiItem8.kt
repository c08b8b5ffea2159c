/*
 * Callback that takes a PressureRecord and a PressureHistoryEntity list and passes both, unchanged
 * and in that order, to the fragment's dataViewModel.updatePressure.
 */
package com.health.yanhe.home2

import f9.PressureRecord

class RefreshDataUiItem8(
    private val fragment: HomeHealthFragment,
) : Function2<PressureRecord, List<PressureHistoryEntity>, Unit> {
    override fun invoke(
        last: PressureRecord,
        vPressureBeans: List<PressureHistoryEntity>,
    ) {
        fragment.dataViewModel.updatePressure(last, vPressureBeans)
    }
}
