/*
 * Heart rate page of the member health screen, showing today's newest reading.
 */
package com.app.core.family.health

import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.net.api.respond.FamilyHealthHeartDataList

/** The member's latest heart rate today (bpm). */
class FamilyHeartRateFragment : FamilyHealthPageFragment() {
    override val titleRes = R.string.xinlv

    /**
     * The record with the largest dayTimestamp gives the value and time, such as 72 bpm; a null or
     * empty list shows the no-data text.
     */
    override fun load() = FamilyHelper.getDay<FamilyHealthHeartDataList>(this, userId, "HeartRateForm", today) { _, data ->
        val last = data?.list?.maxByOrNull { it.dayTimestamp }
        show(last?.let { "${it.rate} bpm" }, last?.dayTimestamp ?: 0)
    }

    companion object {
        @JvmStatic
        fun getFragment(userId: Int) = of(FamilyHeartRateFragment(), userId)
    }
}
