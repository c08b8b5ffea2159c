package com.health.yanhe.newbase.controller

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base.activity.RVBaseActivity

fun <S : MavericksState, A : MavericksViewModel<S>>
        RVBaseActivity.buildController(
    viewModel: A,
    buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        withState(viewModel) { buildModels(this,it) }
    }
}
/**
 * Overload without a view model: no state is read, so the models come only from what buildModels
 * itself captures.
 */
fun RVBaseActivity.buildController(
    buildModels: EpoxyController.() -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        buildModels(this)
    }
}
