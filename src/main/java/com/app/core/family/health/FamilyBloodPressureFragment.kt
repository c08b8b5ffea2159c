/*
 * Blood pressure page of the member health screen, showing the newest of today's readings.
 */
package com.app.core.family.health

import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.net.api.respond.FamilyHealthBpDataList

/** The member's latest blood pressure today (high/low mmHg). */
class FamilyBloodPressureFragment : FamilyHealthPageFragment() {
    override val titleRes = R.string.xueya

    /**
     * The record with the largest dayTimestamp shows as high over low, such as 120/80 mmHg; with
     * none, show gets null and says no data.
     */
    override fun load() = FamilyHelper.getDay<FamilyHealthBpDataList>(this, userId, "BloodPressureForm", today) { _, data ->
        val last = data?.list?.maxByOrNull { it.dayTimestamp }
        show(last?.let { "${it.highPressure}/${it.lowPressure} mmHg" }, last?.dayTimestamp ?: 0)
    }

    companion object {
        @JvmStatic
        fun getFragment(userId: Int) = of(FamilyBloodPressureFragment(), userId)
    }
}
