package com.health.yanhe.module.request

/**
 * The days of a month that hold schedules.
 */
class MonthSchedule {
    var monthTime: String? = null
}
