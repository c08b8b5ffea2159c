/*
 * Callback that takes a BreathRecord and a BreathEntity list and passes both, in order, to the
 * fragment's dataViewModel.updateBreath.
 */
package com.health.yanhe.home2

import f9.BreathRecord

class RefreshDataUiItem9(
    private val fragment: HomeHealthFragment,
) : Function2<BreathRecord, List<BreathEntity>, Unit> {
    override fun invoke(
        last: BreathRecord,
        vBreathBeans: List<BreathEntity>,
    ) {
        fragment.dataViewModel.updateBreath(last, vBreathBeans)
    }
}
