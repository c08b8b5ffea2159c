/*
 * An Observer shared by two fragments, with the branch chosen by kind. Kind 0 receives a
 * GoalBpRequest for BpDayFrag and copies its target high and low into the binding's
 * targetRangeView. It resets that view when the goal is null or its low target is 0. Other kinds
 * receive a time type for BpMonthFrag2, store it in viewModel3, and pass viewModel3 to b0_2.u1
 * with a callback that calls updateUi.
 */
package com.health.yanhe.bloodpressure

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.health.yanhe.module.request.GoalBpRequest
import databinding.BpDayBinding
import app.helper.AppNotifySetter
import jm.b0_2

class BpFragmentObserver(
    val fragment: Fragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment as BpDayFrag
                value as GoalBpRequest?
                if (value != null && value.targetBpLow != 0) {
                    (fragment.binding!! as BpDayBinding).targetRangeView.targetHigh =
                        value.targetBpHigh
                    (fragment.binding!! as BpDayBinding).targetRangeView.targetLow =
                        value.targetBpLow
                    (fragment.binding!! as BpDayBinding).targetRangeView.invalidate()
                } else {
                    (fragment.binding!! as BpDayBinding).targetRangeView.reset()
                }
            }
            else -> {
                fragment as BpMonthFrag2
                var timeType: Int? = value as Int?
                // -1 is replaced by the value from AppNotifySetter
                if (timeType != null && timeType == -1) timeType = AppNotifySetter.getTimeType()
                // A null value throws here. Only -1 is substituted.
                fragment.viewModel3.setTimeType(timeType!!)
                b0_2.u1(fragment.viewModel3) { fragment.updateUi(it) }
            }
        }
    }
}
