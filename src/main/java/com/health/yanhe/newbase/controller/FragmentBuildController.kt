/*
 * Lets a BaseFragment make its Epoxy controller from a view model: each model build reads the
 * current state and hands it to buildModels, with the controller as receiver.
 */
package com.health.yanhe.newbase.controller

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.newbase.BaseFragment

inline fun <S : MavericksState, A : MavericksViewModel<S>>
        BaseFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        // Same view and removal guard as the day fragment variant.
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
