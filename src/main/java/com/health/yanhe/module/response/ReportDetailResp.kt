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
    /**
     * The period (st to et, made at ct, in seconds), its reading counts and the averages: all (av),
     * daytime (d), night (n) and morning (m) systolic / diastolic, mean pressure (mbp), pulse
     * pressure (pp); the health assessment it refers to (uraId, null without one) with its answers
     * (factor*), and the period's sport, sleep and weight figures.
     */
    data class Report(
        val id: String = "",
        val st: Long = 0L,
        val et: Long = 0L,
        val ct: Long = 0L,
        val bpType: Int = -1,
        val aocrl: Int = 0,
        val total: Int = 0,
        val watchCount: Int = 0,
        val manualCount: Int = 0,
        val avsbp: Float = 0f,
        val avdbp: Float = 0f,
        val davsbp: Float = 0f,
        val davdbp: Float = 0f,
        val navsbp: Float = 0f,
        val navdbp: Float = 0f,
        val mavsbp: Float = 0f,
        val mavdbp: Float = 0f,
        val mbp: Float = 0f,
        val pp: Float = 0f,
        val map: Float = 0f,
        val uraId: String? = null,
        val factorInfo: Int = 0,
        val factorSmoking: Int = 0,
        val factorBs: Int = 0,
        val factorBf: Int = 0,
        val factorFhocd: Int = 0,
        val factorFat: Int = 0,
        val factorHr: Int = 0,
        val factorDiet: Int = 0,
        val factorSport: Int = 0,
        val sportsDuration: Int = 0,
        val weight: Float = 0f,
        val unit: Int? = null,
        val weightState: Int = 0,
        val sqi: Float? = null,
        val aqhi: Float = 0f,
        val he: Double = 0.0,
        val age: Int = 0,
        val sex: Int = 0
    )

    /** One blood-pressure reading of the period (dt in seconds, rt its record type). */
    data class Bp(
        val id: Long = 0L,
        val highPressure: Int = 0,
        val lowPressure: Int = 0,
        val pulse: Int = 0,
        val dt: Long = 0L,
        val rt: Int = 0
    )
}
