package com.health.yanhe.heat2

import androidx.fragment.app.Fragment
import app.callbacks2.postTaskWithArgs
import com.health.yanhe.doctornew.R

/** Shows the base-consumption tip; KcalDayFrag and KcalYearFrag each hand in themselves. */
class PostTaskAction(private val fragment: Fragment) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens when the fragment has no activity attached.
        fragment.activity?.postTaskWithArgs(
            R.string.FA0942,
            R.string.FA0944
        )
    }
}
