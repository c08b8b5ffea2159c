package com.health.yanhe.healthanalysis.viewmodel

/** One assessment on the health-assessment home: its type (0 blood pressure ... 3) and its picture. */
data class HealthAnalysisHomeItem(val type: Int, val pic: Int)
