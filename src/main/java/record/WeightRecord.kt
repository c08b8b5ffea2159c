package record

/**
 * One weighing as the weight screens list it: the server's record id, the weight in kg, the
 * height in cm it is set against, its time in epoch seconds and the account's unit setting.
 */
data class WeightRecord(
    val id: Long,
    val weight: Float,
    val height: Float,
    val timestamp: Long,
    val unit: Int,
) {
    /** Body-mass index (kg / m²); 0 while no height is known. */
    val bmi: Float
        get() = if (height > 0f) weight / (height / 100f * height / 100f) else 0f
}
