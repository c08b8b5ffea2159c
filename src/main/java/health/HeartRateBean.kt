package health

/**
 * One heart-rate reading for the charts: its row id, time (Unix seconds), its second within that
 * day (day charts place points by it), the rate, and whether the point is held out of the shown list.
 */
data class HeartRateBean(
    val id: Long? = null,
    val dayTimestamp: Long = 0,
    val dayIndex: Int = 0,
    val rate: Int = 0,
    val hold: Boolean = false
)
