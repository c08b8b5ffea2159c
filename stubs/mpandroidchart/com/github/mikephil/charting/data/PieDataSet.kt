// Stand-in for MPAndroidChart (not served by any registry): the slices of a pie with their colours and value-label settings.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.ValueFormatter

class PieDataSet(val entries: List<PieEntry>, val label: String = "") {
    enum class ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    var colors: List<Int> = listOf(0xFF8CEAFF.toInt())
    var sliceSpace = 0f
    var valueLinePart1OffsetPercentage = 75f
    var valueLinePart1Length = 0.3f
    var valueLinePart2Length = 0.4f
    var valueLineColor = 0xFF000000.toInt()
    var valueTextSize = 17f
    var valueTextColor = 0xFF000000.toInt()
    var isUsingSliceColorAsValueLineColor = false
    var yValuePosition = ValuePosition.INSIDE_SLICE
    var valueFormatter: ValueFormatter? = null
    var yMin = 0f
        private set
    var yMax = 0f
        private set

    fun getColor(index: Int): Int = colors[index % colors.size]

    /** The smallest and largest slice value. */
    fun calcMinMax() {
        yMin = entries.minOfOrNull { it.value } ?: 0f
        yMax = entries.maxOfOrNull { it.value } ?: 0f
    }

    fun notifyDataSetChanged() = calcMinMax()

    /** The sum of the slice values. */
    val yValueSum: Float get() = entries.sumOf { it.value.toDouble() }.toFloat()
}
