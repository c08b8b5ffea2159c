package app.helper

import java.util.Locale

/** Weight and BMI figures as the weight screens show them: one decimal. */
object ValueFormatter {
    @JvmStatic
    fun format(value: Float): String = String.format(Locale.US, "%.1f", value)

    @JvmStatic
    fun formatWeight(value: Float): String = format(value)

    @JvmStatic
    fun formatBmi(value: Float): String = format(value)
}
