/*
 * Chart selection callback: casts the selected item to a nullable SleepChartEntry and stores it as
 * the fragment's current selection.
 */
package com.health.yanhe.sleep2

import applog.AppLog
import sleepchart.SleepChartEntry

class SleepItemSelectListener(
        private val frag: SleepDayFrag2
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        // A null item passes through as null; any other non-SleepChartEntry type throws.
        val data = it as SleepChartEntry?
        AppLog.tag(frag.logTag()).d("setOnItemSelectListener $data")
        frag.viewModel.updateCurrentSelectData(data)

    }

}
