package com.health.yanhe.healthanalysis.viewmodel

/** What the start screen gathers before the questions: the user's BP, sex and age. */
data class BaseReport(
    val bpH: Int = 0,
    val bpL: Int = 0,
    val sex: Int = 0,
    val age: Int = 0
)
