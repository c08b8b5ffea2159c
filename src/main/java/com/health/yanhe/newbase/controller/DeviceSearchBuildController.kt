package com.health.yanhe.newbase.controller

import androidx.activity.ComponentActivity
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState

/** The device search list of [activity]: buildModels adds the rows for the view model's state at each build. */
fun <S : MavericksState, A : MavericksViewModel<S>> buildDeviceSearchController(
    activity: ComponentActivity,
    viewModel: A,
    buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (!activity.isFinishing) withState(viewModel) { buildModels(this, it) }
    }
}
