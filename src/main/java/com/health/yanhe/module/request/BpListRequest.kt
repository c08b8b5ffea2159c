package com.health.yanhe.module.request

/**
 * Blood-pressure plan records between two times (seconds).
 */
data class BpListRequest(var startTime: Long = 0, var endTime: Long = 0)
