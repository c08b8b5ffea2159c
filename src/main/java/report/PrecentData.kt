/*
 * One level's share of readings, with its colour, name and count.
 */
package report

data class PrecentData(
    val precent: Float,
    val levelColor: Int,
    val levelText: String,
    val count: Int
)
