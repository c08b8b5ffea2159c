/*
 * Callback passing a chosen x time straight to the view model.
 */
package com.health.yanhe.heat2

internal class SelectXTimeAction(private val fragment: KcalYearFrag) : (Long) -> Unit {
    override fun invoke(value: Long) {
        fragment.viewModel.updateXtime(value)
    }
}
