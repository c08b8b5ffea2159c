package com.health.yanhe.module.request

/**
 * Deletes one schedule.
 */
class ScheduleDel {
    var scheduleId: String? = null
}
