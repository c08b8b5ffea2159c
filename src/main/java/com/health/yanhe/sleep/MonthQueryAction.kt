/*
 * Posts a month query to yhe/health/list/month, with a body built by MonthQueryBlock, and suspends
 * until the MonthList arrives.
 */
package com.health.yanhe.sleep

import com.health.yanhe.net.api.respond.MonthList
import kotlinx.coroutines.CoroutineScope

/**
 * 获取月份有哪些数据
 */
suspend fun monthQueryAction(
    scope: CoroutineScope,
    series: Int,
    userId: Long,
    name: String,
    dayTime: Long
): MonthList {
    return fetchMonthList(
        scope,
        "yhe/health/list/month",
        block = MonthQueryBlock(series, userId, name, dayTime)
    ).await()
}
