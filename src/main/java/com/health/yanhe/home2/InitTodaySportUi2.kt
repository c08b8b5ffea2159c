/*
 * Returns a copy of HealthState whose sport section shows the running distance and title from
 * SportViewBean, with the sport type and day of the first TodaySport entry.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.sport2.SportViewBean

class InitTodaySportUi2(
    private val sportViewBean: SportViewBean,
    private val list: List<TodaySport>,
    private val value: Pair<String, String>
) : (HealthState) -> HealthState {
    /**
     * The pair is applied crosswise: its second value becomes label and its first becomes
     * subLabel. The list needs at least one entry, or list[0] throws.
     */
    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            sport = it.sport.copy(
                // a zero distance is stored as -1
                result = if (sportViewBean.runningDistance == 0f) -1f else sportViewBean.runningDistance.toFloat(),
                subResult = list[0].sportType.toFloat(),
                label = value.second,
                timestamp = list[0].dayTimestamp,
                subLabel = value.first,
                title = sportViewBean.title
            )
        )
    }

}
