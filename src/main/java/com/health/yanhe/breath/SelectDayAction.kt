/*
 * Maps a chart index to that day's timestamp and sets it as the viewModel's x time; an empty chart
 * list does nothing.
 */
package com.health.yanhe.breath

import app.epoxy.models.BreathChartModel

internal class SelectDayAction(
    private val model: BreathChartModel,
    private val frag: BreathWeekFrag
) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        if (model.list().isNotEmpty()) {
            frag.viewModel.updateXtime(model.list()[intValue].dayTimestamp)
        }
    }
}
