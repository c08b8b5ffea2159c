package com.health.yanhe.module.response

import com.health.yanhe.bloodpressure.vbean.VBloodPressure

/**
 * Answer of yhe/health/report/info: one health report, its figures over the period (report) and
 * the blood-pressure readings it rests on (list, and vbpList for the trend chart).
 */
data class ReportDetailResp(
    val report: Report = Report(),
    val list: List<Bp> = emptyList(),
    val vbpList: List<VBloodPressure> = emptyList()
) {
    /** The period (st to et, made at ct, in seconds), its reading counts and the averages. */
    data class Report(
        val id: String = "",
        val st: Long = 0L,
        val et: Long = 0L,
        val ct: Long = 0L,
        val bpType: Int = -1,
        val aocrl: Int = 0,
        val total: Int = 0,
        val watchCount: Int = 0,
        val manualCount: Int = 0
    )

    /** One blood-pressure reading of the period. */
    data class Bp(
        val sbp: Int = 0,
        val dbp: Int = 0,
        val pulse: Int = 0,
        val dayTimestamp: Long = 0L
    )
}
