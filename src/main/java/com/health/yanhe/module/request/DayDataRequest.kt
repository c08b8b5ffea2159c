package com.health.yanhe.module.request

/**
 * One day of a health data type (name, e.g. HeatForm) of a user.
 */
class DayDataRequest {
    var name: String? = null
    var dayTime: Long = 0
    var userId: Long = 0
}
