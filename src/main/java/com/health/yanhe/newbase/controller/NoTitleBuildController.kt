/*
 * Builds a BaseNoTitleFragment's Epoxy controller: each build reads the view model's current state
 * into buildModels, and adds no models while the fragment has no view or is being removed.
 */
package com.health.yanhe.newbase.controller

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.newbase.BaseNoTitleFragment

inline fun <S : MavericksState, A : MavericksViewModel<S>>
        BaseNoTitleFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
