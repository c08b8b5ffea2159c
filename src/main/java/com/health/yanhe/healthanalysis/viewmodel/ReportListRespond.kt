package com.health.yanhe.healthanalysis.viewmodel

/** One page of the report list ("yhe/questionnaire/record/list"): the page's reports, their total, this page and the page count. */
data class ReportListRespond(
    val list: List<TotalReport> = listOf(),
    val total: Int = 0,
    val currentPage: Int = 0,
    val pageTotal: Int = 0
)
