/*
 * Blood oxygen page of the member health screen: loads today's records and shows the newest one.
 */
package com.app.core.family.health

import com.health.yanhe.doctornew.R
import com.health.yanhe.family.helper.FamilyHelper
import com.health.yanhe.net.api.respond.FamilyBoList

/** The member's latest blood oxygen today (%). */
class FamilyBloodOxygenFragment : FamilyHealthPageFragment() {
    override val titleRes = R.string.blood_oxygen

    /**
     * maxByOrNull picks the largest dayTimestamp; a null or empty list gives null, which show
     * turns into the no-data text.
     */
    override fun load() = FamilyHelper.getDay<FamilyBoList>(this, userId, "BloodOxForm", today) { _, data ->
        val last = data?.list?.maxByOrNull { it.dayTimestamp }
        show(last?.let { "${it.oxNum}%" }, last?.dayTimestamp ?: 0)
    }

    companion object {
        @JvmStatic
        fun getFragment(userId: Int) = of(FamilyBloodOxygenFragment(), userId)
    }
}
