// Stand-in for MPAndroidChart (not served by any registry): the data of a pie chart, one data set.
package com.github.mikephil.charting.data

class PieData(dataSet: PieDataSet) {
    val dataSets: MutableList<PieDataSet> = arrayListOf(dataSet)
    val dataSet: PieDataSet get() = dataSets[0]
    val entryCount: Int get() = dataSets.sumOf { it.entries.size }
}
