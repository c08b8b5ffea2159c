/*
 * Passes the view model's current state to NextStepNavigation when the next-step button is tapped.
 */
package com.health.yanhe.bpvip

import com.airbnb.mvrx.withState

class NextStepAction(private val activity: VipDataExportSwitchActivity) : () -> Unit {
    override fun invoke() {
        withState(activity.viewModel, NextStepNavigation)
    }
}
