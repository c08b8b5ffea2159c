package app.pressure.adapter

/**
 * One slot of the pressure chart: an hour (or a day of the month) with its lowest, highest and
 * average reading; [time] is the slot's start in seconds, all 0 for a slot without readings.
 */
data class PressureHourItem(
    val hour: Int,
    val max: Int = 0,
    val min: Int = 0,
    val average: Int = 0,
    val time: Long = 0L,
    var selected: Boolean = false
)
