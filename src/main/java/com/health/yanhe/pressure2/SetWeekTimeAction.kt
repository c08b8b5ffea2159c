/*
 * Sets the given time value as the selected time in the week fragment's view model.
 */
package com.health.yanhe.pressure2

class SetWeekTimeAction(
    private val frag: PressureWeekFrag
) : (Long) -> Unit {
    override fun invoke(tm: Long) {
        frag.viewModel.setSelectTime(tm)
    }
}
