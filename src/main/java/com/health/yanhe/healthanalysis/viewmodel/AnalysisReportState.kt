package com.health.yanhe.healthanalysis.viewmodel

/** What an assessment's result screen shows: the report the server made of the answers. */
data class AnalysisReportState(val totalReport: TotalReport = TotalReport())
