package com.health.yanhe.heat2

import com.health.yanhe.doctornew.R
import helpers.postTaskWithArgs

internal class PostTaskAction(private val fragment: KcalYearFrag) : () -> Unit {
    override fun invoke() {
        // Does nothing when the fragment has no attached activity.
        fragment.activity?.let {
            postTaskWithArgs(
                it,
                R.string.FA0942, R.string.FA0944
            )
        }
    }
}
