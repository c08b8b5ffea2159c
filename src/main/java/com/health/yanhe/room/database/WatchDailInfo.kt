package com.health.yanhe.room.database

/**
 * A watch face (dial) of a bound watch, stored in its deviceInfo row under the dial_ columns.
 */
data class WatchDailInfo(
    var type: Int = 0,
    var dialId: Long = 0,
    var size: Int = 0,
    var imgUrl: String? = null,
    var fileUrl: String? = null,
    var name: String? = null,
    var dialPos: Long = 0,
    var current: Boolean = false,
    var local: Boolean = false,
    var preset: Int = 0,
    var download: Boolean = false
)
