/*
 * Passes a chosen pressure bean, which may be null, straight to the week fragment's view model as
 * the selected bean.
 */
package com.health.yanhe.pressure2

import health.PressureBean

class SelectPressureItemAction(
    private val frag: PressureWeekFrag
) : (PressureBean?) -> Unit {
    override fun invoke(bpMonth: PressureBean?) {
        frag.viewModel.setSelectBean(bpMonth)
    }
}
