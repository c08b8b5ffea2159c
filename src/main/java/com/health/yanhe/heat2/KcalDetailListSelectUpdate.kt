package com.health.yanhe.heat2

import app.heat.detail.KcalDetailState
import health.HeatBean
import org.joda.time.DateTime

/**
 * A reducer that sets the selected data, time and list in one copy, so observers never see only
 * part of the change.
 */
class KcalDetailListSelectUpdate(
    private val data:HeatBean,
    private val now:DateTime,
    private val list:List<HeatBean>
): (KcalDetailState) -> KcalDetailState {
    override fun invoke(state: KcalDetailState): KcalDetailState {
        return state.copy(currentCharData = data,now = now, list = list)
    }
}
