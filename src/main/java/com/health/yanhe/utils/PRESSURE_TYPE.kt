package com.health.yanhe.utils

/** Stress levels, from the lowest band up: relaxed, normal, medium, high. */
enum class PRESSURE_TYPE {
    RELAX, NORMAL, MID, HIGH
}
