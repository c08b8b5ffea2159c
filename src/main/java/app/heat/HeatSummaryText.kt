package app.heat

/** The value, unit and note texts of a calorie summary row (DualValueBinding shows them). */
data class HeatSummaryText(@JvmField val value: String, @JvmField val subText: String, @JvmField val note: String)
