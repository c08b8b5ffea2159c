/*
 * Forwards each device-support flag to the fragment's view model.
 */
package com.health.yanhe.breath

class BreathYearFragInitObserver(private val frag: BreathYearFrag) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        frag.viewModel.updateDeviceSupport(it)
    }
}
