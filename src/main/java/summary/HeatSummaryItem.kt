package summary

/** One row of the calorie breakdown: a sport type (-100 for walking), its name resource and its kcal total. */
data class HeatSummaryItem(val type: Int, val titleRes: Int, val value: Int)
