package chart

/** One bar of the blood oxygen chart: the lowest and highest value (%) of a period starting at time (seconds). */
class BoBarData(val max: Int, val min: Int, val time: Long) {
    var selected = false
}
