package com.health.yanhe.bpvip.viewmodel

/** The data kinds the export can hold; value is what the export request names ("dataEnum"). */
enum class DataEnum(val value: String) {
    BLOOD_PRESSURE_DATA("BLOOD_PRESSURE_DATA"),
    HEART_RATE_DATA("HEART_RATE_DATA"),
    BLOOD_OX_DATA("BLOOD_OX_DATA"),
    HRV_DATA("HRV_DATA"),
    SLEEP_DATA("SLEEP_DATA"),
    PRESSURE_DATA("PRESSURE_DATA"),
    BREATHING_DATA("BREATHING_DATA"),
    SPORT_DATA("SPORT_DATA"),
    STEP_DATA("STEP_DATA"),
    HEAT_DATA("HEAT_DATA"),
    WEIGHT_DATA("WEIGHT_DATA");
}
