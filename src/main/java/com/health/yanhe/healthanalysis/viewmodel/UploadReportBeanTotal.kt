/*
 * Pairs an UploadReportBean result with an integer score and type.
 */
package com.health.yanhe.healthanalysis.viewmodel

data class UploadReportBeanTotal(
    val score: Int,
    val type: Int,
    val result: UploadReportBean
)
