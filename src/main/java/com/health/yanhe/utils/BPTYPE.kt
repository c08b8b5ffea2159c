package com.health.yanhe.utils

/**
 * Blood-pressure categories. CommonUtils picks colours and labels by ordinal, in this order:
 * low, optimal, normal, high normal, high normal (EN), grade 1, 2, 3, isolated systolic, isolated diastolic.
 */
enum class BPTYPE {
    LOW, OPTIMAL, NORMAL, HIGH_NORMAL, HIGH_NORMAL_EN, HIGH_1, HIGH_2, HIGH_3, ISH, IDH
}
