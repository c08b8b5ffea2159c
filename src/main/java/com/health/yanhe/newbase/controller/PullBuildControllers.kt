package com.health.yanhe.newbase.controller

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base.activity.BpRVPullBaseActivity
import com.health.yanhe.base.activity.OTARVBaseActivity
import com.health.yanhe.base.activity.RVPullBaseActivity

/**
 * Activity variants have no view or removal check. Every build reads the view model's state and
 * passes it to buildModels with the controller as receiver.
 */
fun <S : MavericksState, A : MavericksViewModel<S>>
        BpRVPullBaseActivity.buildController(
    viewModel: A,
    buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        // withState reads the current state at build time, so each rebuild sees the latest state
        // rather than the one from when the controller was created.
        withState(viewModel) { buildModels(this,it) }
    }
}
/**
 * buildModels is called inside the controller's lambda, not directly in this function, so as an
 * inlined parameter it must be crossinline. This also forbids a bare return in it that would leave
 * the caller.
 */
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        OTARVBaseActivity.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        withState(viewModel) { buildModels(this,it) }
    }
}
/** As [OTARVBaseActivity.buildController], with the page handed in. */
inline fun <S : MavericksState, A : MavericksViewModel<S>> buildOTARVBaseController(
    activity: OTARVBaseActivity,
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController = activity.buildController(viewModel, buildModels)

fun <S : MavericksState, A : MavericksViewModel<S>>
        RVPullBaseActivity.buildController(
    viewModel: A,
    buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
            withState(viewModel) { buildModels(this,it) }
    }
}
