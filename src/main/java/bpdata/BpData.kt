package bpdata

import bpitem.BloodPressureItem
import com.health.yanhe.bpmanger.control.BPTaskState
import com.health.yanhe.module.response.Task

/** Today's two measurements of the plan: after waking and before sleep. */
data class BpPlan(
    val wakeState: BPTaskState = BPTaskState.NOPLAN,
    val sleepState: BPTaskState = BPTaskState.NOPLAN
)

/** The week chart: one item and one axis text a day, and the goal (0 when none is set). */
data class BpData(
    val listData: List<BloodPressureItem> = emptyList(),
    val listMsg: List<String> = emptyList(),
    val high: Int = 0,
    val low: Int = 0
)

/** The measuring plan (null until one is saved) and what a tap on its reminder switch does. */
data class BpNotifyItem(
    val task: Task? = null,
    val action: ((Boolean) -> Unit)? = null
)
