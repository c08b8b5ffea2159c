/*
 * Provides `buildController` extension functions that turn a Mavericks view model's state into a
 * `BaseEpoxyController`. Each one hands `BaseEpoxyController` a lambda, and that lambda reads the
 * current state through `withState` and passes it to the caller's `buildModels`. The fragment
 * variants skip building once the fragment has no view or is being removed. The activity variants
 * have no such check. The `HomeHealthBaseNoTitleFragment` variant reads two view models and passes
 * both states together.
 */
@file:JvmName("BaseEpoxyControllerKt")

package com.health.yanhe.newbase.controller

import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import com.health.yanhe.base.activity.RVBaseActivity
import com.health.yanhe.base2.BaseHealthDataDayFragment
import com.health.yanhe.base2.BaseHealthDataMonthFragment
import com.health.yanhe.base2.BaseHealthDataWeekFragment
import com.health.yanhe.base2.BaseHealthDataYearFragment
import com.health.yanhe.newbase.BaseFragmentWithBg
import com.health.yanhe.newbase.DialBaseNoTitleFragment
import com.health.yanhe.newbase.HomeHealthBaseNoTitleFragment
import com.health.yanhe.search.Y001SytaTiaActivity
import com.health.yanhe.search.Y007SytaTiaActivity
import com.health.yanhe.search.YheDeviceSytaTiaActivity
import com.dornemex.yanheble.sytatia.Y006SytaTiaActivity
/**
 * `buildModels` is `crossinline` because it is called from inside the lambda given to
 * `BaseEpoxyController`, which may run later. So it cannot use a non-local return.
 */
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        BaseHealthDataDayFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        // The labelled return leaves only the build lambda, so that pass builds no models. This
        // stops state being rendered into a fragment whose view was destroyed or not yet created,
        // or which is being taken out of its container.
        if (view  == null || isRemoving) return@BaseEpoxyController
        // `this` is the `EpoxyController` receiver of the outer lambda, and `it` is the state that
        // `withState` read synchronously from the view model.
        withState(viewModel) { buildModels(this,it) }
    }
}
/**
 * Behaves the same as the day-fragment variant, with the same view and removal guard, for month
 * fragments.
 */
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        BaseHealthDataMonthFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        BaseHealthDataWeekFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController  {
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        BaseHealthDataYearFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
/**
 * Same guarded pattern for fragments that extend `BaseFragmentWithBg`.
 */
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        BaseFragmentWithBg.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        DialBaseNoTitleFragment.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        if (view  == null || isRemoving) return@BaseEpoxyController
        withState(viewModel) { buildModels(this,it) }
    }
}
/**
 * The type parameters pair each view model with its state type: `A` with `B`, and `C` with `D`.
 * `buildModels` receives the states in the same order as the view models.
 */
inline fun <A : MavericksViewModel<B>, B : MavericksState,C : MavericksViewModel<D>, D : MavericksState>
        HomeHealthBaseNoTitleFragment.buildController(
            viewModel1: A,
            viewModel2: C,
            crossinline buildModels: EpoxyController.(B,D) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController{
        if (view  == null || isRemoving) return@BaseEpoxyController
        // The two-argument `withState` reads both states in one call, so a single pass sees
        // `viewModel1`'s state and `viewModel2`'s state together.
        withState(viewModel1, viewModel2) { state1, state2 -> buildModels(this,state1,state2) }
    }
}
/**
 * Activity variants skip the view and removal check, so `buildModels` runs on every build,
 * whatever the activity's lifecycle state.
 */
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        Y001SytaTiaActivity.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        withState(viewModel) { buildModels(this,it) }
    }
}
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        Y007SytaTiaActivity.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        withState(viewModel) { buildModels(this,it) }
    }
}
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        YheDeviceSytaTiaActivity.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        withState(viewModel) { buildModels(this,it) }
    }
}
/**
 * Same unguarded activity pattern, for `Y006SytaTiaActivity` from the `sytatia` package.
 */
inline fun <S : MavericksState, A : MavericksViewModel<S>>
        Y006SytaTiaActivity.buildController(
    viewModel: A,
    crossinline buildModels: EpoxyController.(S) -> Unit
): BaseEpoxyController {
    return BaseEpoxyController {
        withState(viewModel) { buildModels(this,it) }
    }
}
