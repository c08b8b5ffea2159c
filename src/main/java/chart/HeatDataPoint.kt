package chart

/**
 * One bar of a health chart: value against total (the chart's full scale), at timestamp in
 * seconds. The selected bar is the one the page shows in its value text.
 */
class HeatDataPoint(val value: Int, val total: Float, val timestamp: Long) {
    var selected = false

    constructor(value: Int, total: Int, timestamp: Long) : this(value, total.toFloat(), timestamp)
}
