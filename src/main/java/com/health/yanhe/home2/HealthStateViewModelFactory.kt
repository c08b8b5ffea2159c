/*
 * Function object that builds a HealthViewModel with HealthState as its state class. It passes the
 * state factory argument, together with the fragment's activity and the fragment itself, to
 * a0.d_2.l.
 */
package com.health.yanhe.home2

import androidx.fragment.app.Fragment
import com.health.yanhe.fragments.viewmodel.HealthState
import jm.b0_2
import kotlin.reflect.KClass

class HealthStateViewModelFactory constructor(
    private val viewModelClass: KClass<*>,
    private val fragmentViewModel: Fragment,
    private val viewModelClassInlined: KClass<HealthViewModel>
) : (s3.i_2) -> HealthViewModel {
    /**
     * requireActivity throws if the fragment is not attached, so this may only be invoked while it
     * is attached.
     */
    override fun invoke(stateFactory: s3.i_2): HealthViewModel {
        return a0.d_2.l(
            viewModelClassInlined,
            viewModelClass.java,
            HealthState::class.java,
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
