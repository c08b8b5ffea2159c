/*
 * Passes a tapped chart entry on, unchanged, as the view model's selected reading.
 */
package com.health.yanhe.bloodpressure

import com.health.yanhe.bloodpressure.vbean.VBloodPressure

internal class SelectBpItemAction(private val frag: BpYearFrag2) : (VBloodPressure) -> Unit {
    override fun invoke(pressure: VBloodPressure) {
        frag.viewModel.setSelectBp(pressure)
    }
}
