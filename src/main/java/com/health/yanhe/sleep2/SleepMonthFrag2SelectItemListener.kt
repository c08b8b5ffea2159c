/*
 * A Function1 that passes the SleepChartItem it receives to the held fragment's view model as the
 * current selection, and returns Unit.
 */
package com.health.yanhe.sleep2

import chart.SleepChartItem

class SleepMonthFrag2SelectItemListener(frag: SleepMonthFrag2) : kotlin.jvm.functions.Function1<SleepChartItem, kotlin.Unit> {
    private val frag : SleepMonthFrag2 = frag
    override fun invoke(p1: SleepChartItem) = frag.run {
        viewModel.updateCurrentSelectData(p1)
    }

}
