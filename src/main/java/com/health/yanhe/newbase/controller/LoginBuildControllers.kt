/*
 * Builds the Epoxy controller of LoginBaseFragment and LoginWhiteBaseFragment screens alike: every
 * build reads the view model's current state through withState and passes it to buildModels.
 */
package com.health.yanhe.newbase.controller

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.newbase.LoginBaseFragment
import com.health.yanhe.newbase.LoginWhiteBaseFragment

inline fun <S : MavericksState, A : MavericksViewModel<S>>
        LoginBaseFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        // LoginBaseFragment.invalidate asks for a build without checking for a view, so this guard
        // makes a build with no view, or during removal, add no models.
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}

inline fun <S : MavericksState, A : MavericksViewModel<S>>
        LoginWhiteBaseFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
