/*
 * Forwards each device-support flag it receives to the fragment's view model.
 */
package com.health.yanhe.breath

internal class DeviceSupportObserver(private val frag: BreathDayFrag) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        frag.viewModel.updateDeviceSupport(p1)
    }
}
