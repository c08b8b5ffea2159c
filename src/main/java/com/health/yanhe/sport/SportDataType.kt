package com.health.yanhe.sport

/** The values a sport record shows, in the order of its detail rows. */
enum class SportDataType { duration, step, speed, kcal, heart }
