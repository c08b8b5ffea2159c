package com.health.yanhe.module.request

/**
 * One month of a health data type of a user.
 */
class MonthDataRequest {
    var name: String? = null
    var monthTime: Long = 0
    var userId: Long = 0
}
