/*
 * Collects the kinds of every selected item, health first, then sport, then weight, into one
 * ArrayList. With none selected it posts an event carrying a string resource; otherwise it routes
 * to /bpvip/export with that list under the key "switch".
 */
package com.health.yanhe.bpvip

import app.util.SportHelpers
import com.alibaba.android.arouter.launcher.ARouter
import com.health.yanhe.doctornew.R
import exportswitch.VipExportSwitchState

object NextStepNavigation : (VipExportSwitchState) -> Unit {
    override fun invoke(state: VipExportSwitchState) {
        val switch = ArrayList(
            state.health.filter { it.selected }.map { it.kind } +
                    state.sport.filter { it.selected }.map { it.kind } +
                    state.weight.filter { it.selected }.map { it.kind })
        if (switch.isEmpty()) {
            SportHelpers.postEvent(R.string.FA0592, 1)
        } else {
            ARouter.getInstance().build("/bpvip/export").withStringArrayList("switch", switch).navigation()
        }
    }
}
