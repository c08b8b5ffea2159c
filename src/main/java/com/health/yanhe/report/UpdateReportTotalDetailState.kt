/*
 * Reducer that stores the detail response but writes the type list into pdfBpTypeList. It leaves
 * bpTypeList as it was.
 */
package com.health.yanhe.report

import com.health.yanhe.module.response.ReportDetailResp
import report.PrecentData
import report.ReportState

class UpdateReportTotalDetailState(
    private val detailResp: ReportDetailResp,
    private val bpTypeList: List<PrecentData>,
) : Function1<ReportState, ReportState> {
    override fun invoke(state: ReportState): ReportState {
        return state.copy(reportDetail = detailResp, pdfBpTypeList = bpTypeList)
    }
}
