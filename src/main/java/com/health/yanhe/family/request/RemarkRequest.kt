package com.health.yanhe.family.request

/**
 * The name the signed-in user gives a followed member.
 */
data class RemarkRequest(var userId: Int = 0, var remark: String? = null)
