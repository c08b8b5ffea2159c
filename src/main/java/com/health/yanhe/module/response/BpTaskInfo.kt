package com.health.yanhe.module.response

/** A day of the measuring plan: day (seconds) and whether its wake and sleep readings were taken (0 = not). */
data class BpTaskInfo(val day: Long = 0, val sleep: Int = 0, val wakeup: Int = 0)

/** The plan days of a range. */
data class BpTaskListRespond(val lists: List<BpTaskInfo> = emptyList())
