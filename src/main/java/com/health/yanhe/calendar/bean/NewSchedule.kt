package com.health.yanhe.calendar.bean

/**
 * An edited schedule.
 */
class NewSchedule {
    var scheduleId: String? = null
    var title: String? = null
    var isAllDay: String? = null
    var startDate: Long = 0
    var endDate: Long = 0
    var repeatDay: String? = null
    var remind: String? = null
    var note: String? = null
}
