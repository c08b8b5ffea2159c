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
    val data: T? = null
)
