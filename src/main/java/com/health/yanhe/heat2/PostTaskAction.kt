package com.health.yanhe.heat2

import app.callbacks2.postTaskWithArgs
import com.health.yanhe.doctornew.R

class PostTaskAction(private val fragment: KcalDayFrag) : Function0<Unit> {
    override fun invoke() {
        // Nothing happens when the fragment has no activity attached.
        fragment.activity?.postTaskWithArgs(
            R.string.FA0942,
            R.string.FA0944
        )
    }
}
