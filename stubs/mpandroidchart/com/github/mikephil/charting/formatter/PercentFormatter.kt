// Stand-in for MPAndroidChart (not served by any registry): a value as a percentage, "37.5 %"; with the chart's percent values off it is the value itself.
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.charts.PieChart
import java.util.Locale

class PercentFormatter(private val chart: PieChart? = null) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        String.format(Locale.US, "%.1f", value) + (if (chart == null || chart.isUsePercentValuesEnabled) " %" else "")
}
