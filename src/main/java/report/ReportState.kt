/*
 * Report detail state: a select index, two PrData lists, a detail response defaulting to null, and
 * two PrecentData lists.
 */
package report

import com.airbnb.mvrx.MavericksState
import com.health.yanhe.module.response.ReportDetailResp

data class ReportState(
    val select: Int = 0,
    val prFirstList: List<PrData> = emptyList(),
    val prSecondList: List<PrData> = emptyList(),
    val reportDetail: ReportDetailResp? = null,
    val bpTypeList: List<PrecentData> = emptyList(),
    val pdfBpTypeList: List<PrecentData> = emptyList()
) : MavericksState
