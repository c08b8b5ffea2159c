/*
 * An Observer that sends each change to one of three fragments, chosen by kind. Kind 0
 * (BpDayFrag2) and any kind other than 0 and 1 (BpWeekFrag2) take an Int time type, replacing -1
 * with AppNotifySetter.getTimeType(). They store the result in the fragment's view model and pass
 * that view model to b0_2.u1 with an updateUi callback. Kind 1 takes a GoalBpRequest for
 * BpMonthFrag2 and sets viewModel3's target.
 */
package com.health.yanhe.bloodpressure

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.health.yanhe.module.request.GoalBpRequest
import app.helper.AppNotifySetter
import jm.b0_2

class BpFragmentSwitchObserver(
    val fragment: Fragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                fragment as BpDayFrag2
                var timeType: Int? = value as Int?
                // -1 is replaced by the value from AppNotifySetter
                if (timeType != null && timeType == -1) timeType = AppNotifySetter.getTimeType()
                // A null value throws at timeType!!.
                fragment.viewModel2.setTimeType(timeType!!)
                b0_2.u1(fragment.viewModel2) {
                    fragment.updateUi(it)
                }
            }

            1 -> {
                fragment as BpMonthFrag2
                value as GoalBpRequest?
                if (value != null && value.targetBpLow != 0) {
                    fragment.viewModel3.setTargetBp(
                        value.targetBpHigh, value.targetBpLow
                    )
                } else {
                    // Example: a goal with targetBpHigh 130 and targetBpLow 0 still lands here, so
                    // the stored target becomes 120/80, not 130/0.
                    fragment.viewModel3.setTargetBp(120, 80)
                }
            }
            else -> {
                fragment as BpWeekFrag2
                var timeType: Int? = value as Int?
                if (timeType != null && timeType == -1) timeType = AppNotifySetter.getTimeType()

                fragment.viewModel.setTimeType(timeType!!)
                b0_2.u1(fragment.viewModel) {
                    fragment.updateUi(it)
                }

            }
        }
    }
}
