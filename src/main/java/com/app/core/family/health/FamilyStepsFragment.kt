package com.app.core.family.health

import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.net.api.respond.FamilyStepList

/** The member's steps so far today (the day's highest count); the member's height goes with the page. */
class FamilyStepsFragment : FamilyHealthPageFragment() {
    override val titleRes = R.string.steps

    override fun load() = FamilyHelper.getDay<FamilyStepList>(this, userId, "StepForm", today) { _, data ->
        val last = data?.list?.maxByOrNull { it.currentStep }
        show(last?.let { "${it.currentStep}" }, last?.dayTimestamp ?: 0)
    }

    companion object {
        @JvmStatic
        fun getFragment(userId: Int, height: Float) = of(FamilyStepsFragment(), userId).apply {
            requireArguments().putFloat(HEIGHT, height)
        }
    }
}
