package bpitem

/**
 * One column of a blood-pressure chart: the highest and lowest systolic (h) and diastolic (l)
 * values, their averages (hrp, lrp) and the start of its time span in seconds. An item without
 * readings keeps the zeros.
 */
data class BloodPressureItem(
    val id: Int,
    val hmax: Int = 0,
    val hmin: Int = 0,
    val lmax: Int = 0,
    val lmin: Int = 0,
    val hrp: Int = 0,
    val lrp: Int = 0,
    val time: Long = 0,
    var isSelected: Boolean = false
)
