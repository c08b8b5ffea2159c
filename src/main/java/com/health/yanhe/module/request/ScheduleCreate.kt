package com.health.yanhe.module.request

/**
 * A new schedule. isAllDay is "0" or "1".
 */
class ScheduleCreate {
    var title: String? = null
    var isAllDay: String? = null
    var startDate: Long = 0
    var endDate: Long = 0
    var repeatDay: String? = null
    var remind: String? = null
    var note: String? = null
}
