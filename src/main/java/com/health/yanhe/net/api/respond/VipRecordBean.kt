package com.health.yanhe.net.api.respond

/**
 * One VIP order of the history: the plan's name, its start (seconds), the code used, the kind of
 * time bought (type), how much (time) and its status.
 */
data class VipRecordBean(
    val id: Long = 0,
    val vipName: String? = null,
    val st: Long = 0,
    val code: String? = null,
    val type: Int = 0,
    val time: Int = 0,
    val status: Int = 0
)
