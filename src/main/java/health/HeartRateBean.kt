package health

import com.health.yanhe.bloodpressure.vbean.HealthDataType

/**
 * One heart-rate reading for the charts, or one day / month of them: its period type, row id, time
 * (Unix seconds), its slot in the chart (a reading's second within its day, by which day charts
 * place it; a week's day, a month's day, a year's month), the rate, the period's highest / lowest / average rate, and
 * whether the slot is held out of the shown list (a period without readings).
 */
data class HeartRateBean(
    val type: HealthDataType = HealthDataType.day,
    val id: Long? = null,
    val dayTimestamp: Long = 0,
    val index: Int = 0,
    val rate: Int = 0,
    val rateMax: Int = 0,
    val rateMin: Int = 0,
    val rateAvg: Int = 0,
    val hold: Boolean = false
) {
    /** The rate drawn on a chart whose axis ends at 220 bpm. */
    fun clampedRate(): Float = rate.coerceIn(0, MAX_CHART_RATE).toFloat()

    fun clampedRateMax(): Float = rateMax.coerceIn(0, MAX_CHART_RATE).toFloat()

    fun clampedRateMin(): Float = rateMin.coerceIn(0, MAX_CHART_RATE).toFloat()

    fun heartRate(): Int = rate

    /** One reading shows its rate; a day / month shows "min-max" (one number when they are equal). */
    fun displayValue(): String = when {
        type == HealthDataType.day -> rate.toString()
        rateMin == rateMax -> rateMax.toString()
        else -> "$rateMin-$rateMax"
    }

    companion object {
        const val MAX_CHART_RATE = 220
    }
}
