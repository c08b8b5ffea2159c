package chart

/**
 * One bar of a health chart: value against total (the chart's full scale), at timestamp in
 * seconds. The selected bar is the one the page shows in its value text.
 */
class HeatDataPoint(val value: Int, val total: Float, val timestamp: Long) {
    var selected = false

    /** The value under the name the family pages use for the bar's height. */
    val width: Int get() = value

    /** Whether the bar is the labelled (selected) one, under the family pages' name. */
    var labels: Boolean
        get() = selected
        set(on) { selected = on }

    constructor(value: Int, total: Int, timestamp: Long) : this(value, total.toFloat(), timestamp)
}
