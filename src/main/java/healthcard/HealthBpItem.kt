package healthcard

import com.health.yanhe.fragments.newui.controller.HEALTH_TYPE

/**
 * One card of the health tab: its look (icon, title, unit, chart background, description) and the
 * latest reading shown on it. result is the main value, subResult the second one; timestamp is the
 * time of the reading in seconds, 0 when there is none.
 */
data class HealthBpItem<T>(
    val type: HEALTH_TYPE,
    val icon: Int,
    val title: Int,
    val value: Float = 0f,
    val value0: Float = 0f,
    val value1: Float = 0f,
    val unit: String = "",
    val unitRes: Int = 0,
    val chartRes: Int = 0,
    val des: Int = 0,
    val isRange: Boolean = false,
    val result: Float = 0f,
    val subResult: Float = 0f,
    val label: String = "",
    val subLabel: String = "",
    val timestamp: Long = 0,
    val dayTimestamp: Long = 0,
    val showStartTime: Long = 0,
    val showEndTime: Long = 0,
    val time: Long = 0,
    val bpType: Int = 0,
    val data: T? = null,
    val maxValue: Float = 0f
) {
    /**
     * The item as the card binders (home2) read it: the reading as value, the scale (the step
     * target) as maxValue; the weight card the profile's weight (value0, one decimal) and BMI (value1).
     */
    fun card(): HealthBpItem<T> = if (type == HEALTH_TYPE.WEIGHT)
        copy(value = value0, result = value0, subResult = value1, label = if (value0 > 0f) "%.1f".format(value0) else "")
    else copy(value = result, maxValue = value)

    /** The second reading (diastolic pressure, BMI). */
    val subValue: Float get() = subResult

    /** The pulse of a blood-pressure reading (initBpUI keeps it in value0). */
    val extraValue: Float get() = value0

    /** The sport card's line under its distance. */
    val caption: String get() = subLabel

    /** The blood-pressure screen opens at this reading's time. */
    val bpData: Long get() = timestamp

    fun hasData(): Boolean = timestamp != 0L

    fun getValueText(): String = label.ifEmpty { result.toInt().toString() }
}
