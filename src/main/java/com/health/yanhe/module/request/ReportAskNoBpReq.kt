/*
 * Nine required fields with no defaults; tc, hdlc and ldlc are Float, the other six Int.
 */
package com.health.yanhe.module.request

data class ReportAskNoBpReq(
    val smoking: Int,
    val diabetes: Int,
    val tc: Float,
    val hdlc: Float,
    val ldlc: Float,
    val waistline: Int,
    val salinity: Int,
    val drinkers: Int,
    val fhocd: Int,
)
