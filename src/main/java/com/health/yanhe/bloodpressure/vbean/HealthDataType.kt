package com.health.yanhe.bloodpressure.vbean

/** The period a health value covers; screens branch on the ordinal (0 day, 1 week, 2 month, 3 year). */
enum class HealthDataType { day, week, month, year, hour }
