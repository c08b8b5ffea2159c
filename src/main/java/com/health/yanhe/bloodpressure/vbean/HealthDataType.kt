package com.health.yanhe.bloodpressure.vbean

/** The period a health value covers: one reading (day), or a summary of an hour, a week, a month or a year. */
enum class HealthDataType { hour, day, week, month, year }
