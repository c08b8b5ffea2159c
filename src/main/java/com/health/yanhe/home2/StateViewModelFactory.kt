/*
 * Builds a HomeViewModel with HomeState as its state class. The state factory argument goes to
 * a0.d_2.l along with the fragment's activity and the fragment itself.
 */
package com.health.yanhe.home2

import androidx.fragment.app.Fragment
import home.health.HomeState
import jm.b0_2
import kotlin.reflect.KClass

class StateViewModelFactory constructor(
    private val viewModelClass: KClass<*>,
    private val fragmentViewModel: Fragment,
    private val viewModelClassInlined: KClass<HomeViewModel>
) : (s3.i_2) -> HomeViewModel {
    /**
     * requireActivity throws when the fragment is detached.
     */
    override fun invoke(stateFactory: s3.i_2): HomeViewModel {
        return a0.d_2.l(
            viewModelClassInlined,
            viewModelClass.java,
            HomeState::class.java,
            s3.d_2(
                fragmentViewModel.requireActivity(),
                b0_2.n(
                    fragmentViewModel
                ), fragmentViewModel
            ),
            stateFactory,
            16
        )
    }
}
