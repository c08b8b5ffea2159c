/*
 * Sends a chosen timestamp to the fragment's view model as the selected time.
 */
package com.health.yanhe.pressure2

internal class TimestampSelectAction(
    private val frag: PressureMonthFrag
) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        frag.viewModel.updateSelectTime(p1)
    }
}
