/*
 * Forwards a picked timestamp to the view model as the selected time.
 */
package com.health.yanhe.bloodpressure

internal class SelectTimeAction(private val frag: BpYearFrag2) : (Long) -> Unit {
    override fun invoke(stamp: Long) {
        frag.viewModel.setSelectTime(stamp)
    }
}
