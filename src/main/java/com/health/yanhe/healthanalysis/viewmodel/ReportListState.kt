/*
 * Holds the state of a report list: whether it has loaded, a count, and the reports.
 */
package com.health.yanhe.healthanalysis.viewmodel

import com.airbnb.mvrx.MavericksState

data class ReportListState(
    val inited: Boolean = false,
    val count: Int = 0,
    val list: List<TotalReport> = listOf()
) : MavericksState
