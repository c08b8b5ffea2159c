/*
 * Sleep page of the member health screen: adds up today's sleep records rather than picking one.
 */
package com.app.core.family.health

import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.net.api.respond.FamilySleepList

/** How long the member slept in the sleep records of today (hours and minutes). */
class FamilySleepFragment : FamilyHealthPageFragment() {
    override val titleRes = R.string.sleep

    override fun load() = FamilyHelper.getDay<FamilySleepList>(this, userId, "SleepForm", today) { _, data ->
        val records = data?.list.orEmpty()
        // Durations are summed in minutes and split by 60, so 450 shows 7 hours 30 minutes at the
        // latest endTime; no records shows no data, not zero.
        val minutes = records.sumOf { it.duration }
        show(if (records.isEmpty()) null else "${minutes / 60}${getString(R.string.unit_hour)} ${minutes % 60}${getString(R.string.unit_min)}",
            records.maxOfOrNull { it.endTime } ?: 0)
    }

    companion object {
        @JvmStatic
        fun getFragment(userId: Int) = of(FamilySleepFragment(), userId)
    }
}
