/*
 * Returns a copy of HealthState whose sport section shows the heat value, its unit, watchId and
 * title from SportViewBean, with the sport type and day of the first TodaySport entry.
 */
package com.health.yanhe.home2

import com.health.yanhe.fragments.DataBean.TodaySport
import com.health.yanhe.fragments.viewmodel.HealthState
import com.health.yanhe.sport2.SportViewBean

class InitTodaySportUi3(
    private val sportViewBean: SportViewBean,
    private val list: List<TodaySport>
) : (HealthState) -> HealthState {
    /**
     * The list needs at least one entry, or list[0] throws.
     */
    override fun invoke(it: HealthState): HealthState {
        return it.copy(
            sport = it.sport.copy(
                // a zero heat value is stored as -1
                result = if (sportViewBean.heat == 0f) -1f else sportViewBean.heat.toFloat(),
                subResult = list[0].sportType.toFloat(),
                label = sportViewBean.valueUnit,
                timestamp = list[0].dayTimestamp,
                subLabel = sportViewBean.watchId,
                title = sportViewBean.title
            )
        )
    }

}
